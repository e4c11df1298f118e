// Stand-in for appcompat's AlertController.AlertParams (a nested class in the library), as a
// top-level class. The builder reads the m-named fields and the plainly named ones alike.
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
    public final Context context;
    public View customTitleView;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnDismissListener cancelListener;

    public AlertParams(Context context) {
        mContext = context;
        this.context = context;
    }
}
