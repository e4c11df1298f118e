// Stand-in for appcompat's AlertDialog.Builder, with the real-named members this app calls; the
// name AlertDialogBuilder is this stand-in's own, and it builds on the MaterialAlertDialogBuilder stand-in.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) P;
        p.mNegativeButtonText = p.mContext.getText(textId);
        p.mNegativeButtonListener = listener;
        return this;
    }
}
