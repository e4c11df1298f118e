/*
 * Dialog button handler whose kind tells how to reach the PackagesViewModel: kind 0 takes target
 * as the view model, any other kind takes it as a PackDismissListener and uses its owner.
 */
package ui.packages;

import android.content.DialogInterface;

import app.ui.PackDismissListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Clears the current picking process and closes the dialog
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // The button argument is not read, so every button acts the same; a target of the wrong
        // type for its kind throws ClassCastException.
        switch (kind) {
            case 0:
                ((PackagesViewModel) target).stateData.setValue(null);
                dialog.dismiss();
                return;
            default:
                ((PackagesViewModel) ((PackDismissListener) target).owner).stateData.setValue(null);
                dialog.dismiss();
                return;
        }
    }

}
