package F;

import app.scan.BaseScanFragment;

/**
 * Shows the corners of the code just found on the scan fragment's overlay.
 */
public final class b_2 implements Runnable {
    public final BaseScanFragment fragment;

    public b_2(BaseScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateCorners();
    }
}
