// Stand-in for appcompat's AlertDialog.Builder under the real-looking names this app uses.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertParams;

public class AlertDialogBuilder extends E1.e_2 {
    public final Object params = b;

    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) params;
        p.mNegativeButtonText = p.context.getText(textId);
        p.mNegativeButtonListener = listener;
        return this;
    }

    public AlertDialog create() {
        return a();
    }
}
