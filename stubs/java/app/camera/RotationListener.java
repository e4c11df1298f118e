// Stand-in for the CameraView library's orientation listener: when the display rotation changes, the
// frame orientation is computed again and handed to the camera.
package app.camera;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

import de.markusfisch.android.cameraview.widget.CameraView;

public final class RotationListener extends OrientationEventListener {
	public final CameraView cameraView;
	public final Display display;
	public final int cameraId;
	public int rotation;

	public RotationListener(CameraView cameraView, Context context, int rotation, Display display, int cameraId) {
		super(context);
		this.cameraView = cameraView;
		this.rotation = rotation;
		this.display = display;
		this.cameraId = cameraId;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		int current = display.getRotation();
		if (current == rotation || cameraView.f == null) {
			return;
		}
		rotation = current;
		cameraView.frameOrientation = CameraView.getRelativeCameraOrientation(cameraView.getContext(), cameraId);
		cameraView.f.setDisplayOrientation(cameraView.frameOrientation);
	}
}
