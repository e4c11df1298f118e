/*
 * Reacts to a dialog being dismissed in a way chosen by mode. One case clears MainActivity's
 * update-dialog flag. Another restarts the camera preview and posts a DecoderTask 500 ms later.
 * Another restarts the preview of an ActionTask's host fragment and posts a DelayedRunnable 100 ms
 * later. The fallback forwards the dismissal to a DialogFragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import app.scan.CameraFragment;
import app.scan.CameraTaxStampFragment;
import app.scan.DecoderTask;
import app.tasks2.ActionTask;

import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;

import app.util.DelayedRunnable;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Object target;
    public final int mode;

    public DialogDismissListener(int n, Object target) {
        mode = n;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Mode picks the target type: 0 MainActivity, 1 CameraFragment, 2 ActionTask, anything
        // else DialogFragment. A mismatched target throws ClassCastException.
        switch (mode) {
            default: {
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) target;
                // Forwards only when dialogFragment.g0 is non-null, passing g0 rather than the
                // dismissed dialog argument.
                Dialog dialog2 = dialogFragment.g0;
                if (dialog2 != null) {
                    dialogFragment.onDismiss(dialog2);
                }
                break;
            }
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.updateDialogShown = false;
                break;
            }
            case 1: {
                CameraFragment cameraFragment = (CameraFragment) target;
                // Assumes the camera is still open. The preview restarts before decoding is
                // scheduled, so the delayed task starts on a live preview.
                cameraFragment.camera.startPreview();
                Runnable runnable = new DecoderTask(cameraFragment, 1);
                cameraFragment.overlayView.postDelayed(runnable, 500L);
                break;
            }
            case 2: {
                ActionTask asyncTask = (ActionTask) target;
                // The task's host must be a CameraTaxStampFragment, or the cast throws
                // ClassCastException.
                final CameraTaxStampFragment cameraTaxStampFragment = (CameraTaxStampFragment) asyncTask.host;
                cameraTaxStampFragment.camera.startPreview();
                Runnable runnable = new DelayedRunnable(5, asyncTask);
                cameraTaxStampFragment.overlayView.postDelayed(runnable, 100L);
            }
        }
    }
}
