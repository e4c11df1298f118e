// Stand-in for appcompat's AlertController.AlertParams under its obfuscated names: a = context,
// e = custom title view, f = message, i/j = negative button text/listener, l = dismiss listener,
// p = custom view.
package e;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class d_2 {
    public final Context a;
    public View e;
    public CharSequence f;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public DialogInterface.OnDismissListener l;
    public View p;

    public d_2(Context context) {
        a = context;
    }
}
