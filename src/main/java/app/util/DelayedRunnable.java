/*
 * Runs one delayed job picked by kind: playing the error sound, submitting the last scanned code,
 * opening the hardware scanner, re-enabling the stamp scan, animating the corner marks, or
 * cancelling a tap focus. target must be the type that the kind casts it to, and unknown kinds do
 * nothing. Kind 17 blocks its thread until the animation ends, so it belongs on a background
 * thread, and it redraws through postInvalidate.
 */
package app.util;

import android.graphics.PointF;
import android.media.MediaPlayer;

import app.geometry.CornerQuad;
import app.scan.CameraTaxStampFragment;
import app.scan.OpenScannerTask;
import app.scan.PackScanFragment;
import app.scan.ScanFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks2.ActionTask;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.widget.CornerLockView;

import de.markusfisch.android.cameraview.widget.CameraView;

/**
 * Kind selects the job run later and the type target must have.
 */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // The error sound, when the player was set up.
                MediaPlayer player = ((PackProcessActivity) target).mediaPlayer;
                if (player != null) {
                    player.start();
                }
                return;
            }
            case 4: {
                // Hands the code just read by the camera to the view model.
                PackScanFragment fragment = (PackScanFragment) target;
                // processType and lastCode are read when the job runs, not when it was created, so
                // the latest code is sent.
                fragment.scanViewModel.submitUrl(fragment.processType, fragment.lastCode);
                return;
            }
            case 6: {
                // Storage permission granted: the hardware scanner is opened.
                ScanFragment fragment = (ScanFragment) target;
                // The fragment's activity is cast to AppCompatActivity, so the fragment must be
                // attached when this runs.
                new OpenScannerTask(fragment, (AppCompatActivity) fragment.getActivity()).execute();
                return;
            }
            case 5: {
                // The photo fallback is over: the stamp scan takes frames again.
                CameraTaxStampFragment fragment = (CameraTaxStampFragment) ((ActionTask) target).host;
                fragment.overlayView2.setEnabled(true);
                fragment.pauseScanning();
                return;
            }
            case 17: {
                // Moves the corners from tempPoints to animator over animationDuration, counted
                // from lastUpdateTime, which a new target set meanwhile starts again.
                CornerLockView view = (CornerLockView) target;
                view.lastUpdateTime = System.currentTimeMillis();
                long elapsed;
                while ((elapsed = System.currentTimeMillis() - view.lastUpdateTime) < view.animationDuration) {
                    CornerQuad from = view.tempPoints;
                    CornerQuad to = view.animator;
                    // A new quad each step leaves both endpoints untouched; set then copies it
                    // into currentPoints.
                    CornerQuad step = new CornerQuad();
                    step.topLeft = interpolate(elapsed, from.topLeft, to.topLeft, view.animationDuration);
                    step.topRight = interpolate(elapsed, from.topRight, to.topRight, view.animationDuration);
                    step.bottomLeft = interpolate(elapsed, from.bottomLeft, to.bottomLeft, view.animationDuration);
                    step.bottomRight = interpolate(elapsed, from.bottomRight, to.bottomRight, view.animationDuration);
                    // The angle uses the same interpolate as the points, rounded to whole degrees,
                    // with the change passed as target minus start; e.g. 10.4 to 45.6 passes 10
                    // and 35.
                    step.angle = CornerLockView.interpolate(elapsed, Math.round(from.angle), Math.round(to.angle - from.angle), view.animationDuration);
                    view.currentPoints.set(step);
                    view.postInvalidate();
                    try {
                        // About 16 ms per step, roughly sixty updates a second; an interrupt ends
                        // the loop early.
                        Thread.sleep(16L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                // Whether the loop ends normally or by interrupt, the marks land exactly on the
                // target before animating is cleared.
                view.currentPoints.set(view.animator);
                view.animating = false;
                view.postInvalidate();
                return;
            }
            case 21: {
                // Some time after a tap the camera leaves the tapped focus.
                CameraView cameraView = (CameraView) target;
                // Skipped when f is null.
                if (cameraView.f != null) {
                    cameraView.f.cancelAutoFocus();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Rounds both ends to whole pixels before interpolating each axis; e.g. x from 10.6 to 50.2
     * passes start 11 and change 40.
     */
    private static PointF interpolate(long elapsed, PointF from, PointF to, long duration) {
        return new PointF(CornerLockView.interpolate(elapsed, Math.round(from.x), Math.round(to.x - from.x), duration),
                CornerLockView.interpolate(elapsed, Math.round(from.y), Math.round(to.y - from.y), duration));
    }
}
