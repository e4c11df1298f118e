// Stand-in for the CameraView library's camera listener: the calls CameraView and DeferredAction make.
package app.camera;

import android.hardware.Camera;

public interface CameraListener {
	void onCameraReady(Camera camera);

	void onCameraStopping(Camera camera);

	void onCameraUnavailable();
}
