// Stand-in for appcompat's AlertController.AlertParams (a nested class in the library), as a
// top-level class.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertParams {
    public final Context mContext;
    public View mCustomTitleView;
    public CharSequence mMessage;
    public CharSequence mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public DialogInterface.OnDismissListener mOnDismissListener;
    public View mView;
    public boolean mCancelable = true;
    public CharSequence mPositiveButtonText;
    public DialogInterface.OnClickListener mPositiveButtonListener;

    public AlertParams(Context context) {
        mContext = context;
    }
}
