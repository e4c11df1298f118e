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

        // The overlay locks only once drawn is set and the 1000 ms window has passed. Clearing
        // drawn makes it wait for the next draw.
        if (scanner.drawn && now > scanner.nextScanTime)
        {
            // lock the corner overlay
            final CornerLockView lockView = scanner.cornerLockView;
            lockView.cornerAnimator.animateTo(lockView.lockedPosition);

            // With highlight on, the corners are tinted and animate back to the start. Otherwise
            // they jump there at once.
            if (lockView.highlightEnabled)
            {
                lockView.cornerImage.setColorFilter(new PorterDuffColorFilter(lockView.highlightColor, PorterDuff.Mode.SRC_IN));
                lockView.resetAnimator.animateTo(lockView.startPosition);
                lockView.highlightTime = System.currentTimeMillis();
            }
            else
            {
                lockView.moveTo(lockView.startPosition);
            }

            scanner.nextScanTime = 1000L + now;
            scanner.drawn = false;
        }

        // Every frame is submitted, whether or not the overlay locked.
        scanner.submitFrame(now, data);
    }
}
