// Stand-in for the CameraView library's camera error callback: a camera error closes the view's camera.
package app.camera;

import android.hardware.Camera;

import de.markusfisch.android.cameraview.widget.CameraView;

public final class CameraErrorHandler implements Camera.ErrorCallback {
	public final CameraView cameraView;

	public CameraErrorHandler(CameraView cameraView) {
		this.cameraView = cameraView;
	}

	@Override
	public void onError(int error, Camera camera) {
		cameraView.close();
	}
}
