/*
 * Wraps fragment.updateCorners as a Runnable so it can be posted and run later.
 */
package app.scan;

/**
 * Shows the corners of the code just found on the scan fragment's overlay.
 */
public final class UpdateCornersRunnable implements Runnable {
    public final BaseScanFragment fragment;

    public UpdateCornersRunnable(BaseScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateCorners();
    }
}
