/*
 * Dismisses the dialog on any button click; every mode, including unknown ones through default,
 * runs the same dismiss call, so mode does not change behaviour.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissClickListener(int n) {
        mode = n;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            default:
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
        }
    }
}
