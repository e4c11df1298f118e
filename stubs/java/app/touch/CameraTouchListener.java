// Stand-in for the CameraView library's tap-to-focus listener: a tap focuses the camera, and the given
// runnable is posted on the view 3 s later.
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import de.markusfisch.android.cameraview.widget.CameraView;

public final class CameraTouchListener implements View.OnTouchListener {
	public final CameraView cameraView;
	public final Runnable resetRunnable;

	public CameraTouchListener(CameraView cameraView, Runnable resetRunnable) {
		this.cameraView = cameraView;
		this.resetRunnable = resetRunnable;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_UP || cameraView.f == null) {
			return false;
		}
		view.performClick();
		cameraView.f.autoFocus(null);
		cameraView.removeCallbacks(resetRunnable);
		cameraView.postDelayed(resetRunnable, 3000L);
		return true;
	}
}
