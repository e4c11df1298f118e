/*
 * Receives each camera preview frame and, at most once per second, locks the corner overlay when
 * the fragment has drawn corners. Afterwards it hands every frame with its timestamp to the
 * fragment.
 */
package app.scan;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;

import com.brivonix.android.taxstamp.montenegro.widget.CornerLockView;

/**
 * Updates the corner overlay and passes camera frames to the scan fragment.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback
{
    public final BaseScanFragment owner;

    /**
     * Create new preview frame callback.
     * @param owner Scan fragment that receives the frames
     */
    public PreviewFrameCallback(final BaseScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPreviewFrame(final byte[] data, final Camera camera)
    {
        final BaseScanFragment scanner = this.owner;
        final long now = System.currentTimeMillis();

        // Both conditions must hold. For example, a lock at t=5000 clears drawn and sets
        // nextScanTime to 6000, so no new lock happens until a later frame finds drawn set again.
        if (scanner.drawn && now > scanner.nextScanTime)
        {
            // lock the corner overlay
            final CornerLockView lockView = scanner.cornerLockView;
            lockView.tempPoints.set(lockView.currentPoints);

            // While an animation runs, the view jumps straight to the locked points and color
            // instead of starting a new animation.
            if (lockView.animating)
            {
                lockView.paint.setColorFilter(new PorterDuffColorFilter(lockView.lockedColor, PorterDuff.Mode.SRC_IN));
                lockView.animator.set(lockView.lockedPoints);
                lockView.lastUpdateTime = System.currentTimeMillis();
            }
            else
            {
                lockView.animateTo(lockView.lockedPoints);
            }

            scanner.nextScanTime = 1000L + now;
            scanner.drawn = false;
        }

        scanner.submitFrame(now, data);
    }
}
