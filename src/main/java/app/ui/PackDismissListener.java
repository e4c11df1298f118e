/*
 * Reacts to a packing dialog being dismissed, with mode choosing the owner and context types. In
 * mode 0, the PackProcessActivity's actionEnabled value is set to true again, and the dismissal is
 * passed on to the AlertDialogConfig's own dismiss listener when it has one. In any other mode, a
 * new process-finished dialog config is built from string resources and published through the
 * PackagesViewModel's messages, with a finish button whose listener wraps this object.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;

import ui.packages.AlertDialogConfig;
import ui.packages.DialogClickListener;
import ui.packages.PackagesViewModel;

import com.brivonix.android.taxstamp.montenegro.R;

public final class PackDismissListener implements DialogInterface.OnDismissListener {

    public final Object owner;
    public final Object context;
    public final int mode;

    public PackDismissListener(Object owner, int n, Object context) {
        this.mode = n;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                final PackProcessActivity packProcessActivity = (PackProcessActivity) owner;
                packProcessActivity.viewModel.actionEnabled.setValue(Boolean.TRUE);
                // Chaining lets the dialog config's own dismiss handling run after the action is
                // re-enabled. A null listener is skipped.
                DialogInterface.OnDismissListener onDismissListener = ((AlertDialogConfig) context).dismissListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
                break;
            }
            default: {
                final PackagesViewModel viewModel = (PackagesViewModel) owner;
                final Context context = (Context) this.context;
                String title = context.getString(R.string.process_finished_title);
                int n = 0;
                String message = context.getString(R.string.msg_all_packed);
                // The config takes the finished title, 0 for its second argument, and the
                // all-packed message.
                AlertDialogConfig config = new AlertDialogConfig(title, n, message);
                // The button listener is a DialogClickListener in mode 1 that holds this dismiss
                // listener as its target.
                DialogClickListener execute = new DialogClickListener(1, this);
                config.positiveLabel = R.string.finish_process;
                config.positiveListener = execute;
                viewModel.messages.setValue(config);
                break;
            }
        }
    }
}
