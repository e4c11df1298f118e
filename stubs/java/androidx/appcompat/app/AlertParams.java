// Stand-in for appcompat's AlertController.AlertParams under the real-looking names this app uses;
// the builder reads these and the obfuscated ones of e.d_2 alike.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertParams extends e.d_2 {
    public final Context context;
    public View customTitleView;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnDismissListener cancelListener;

    public AlertParams(Context context) {
        super(context);
        this.context = context;
    }
}
