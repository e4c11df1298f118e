// Stand-in for the CameraView library widget (de.markusfisch.android.cameraview) over android.hardware.Camera:
// only the members this app calls. a = preview rect in view pixels, b = open requested, c = use orientation
// listener, d = listener, f = camera, g = rotation listener, h = failed opens, i = view width, m = frame
// orientation; openAsync opens (UiTask kind 4, then DeferredAction kind 6), setCameraParameters starts the
// preview.
package de.markusfisch.android.cameraview.widget;

import android.content.Context;
import android.hardware.Camera;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

import app.camera.CameraListener;
import app.camera.RotationListener;
import app.tasks.UiTask;

public class CameraView extends FrameLayout {
	public final Rect a = new Rect();
	public boolean b;
	public boolean c;
	public CameraListener d;
	public Camera f;
	public RotationListener g;
	public int h;
	public int i;
	public int frameOrientation;
	public int frameWidth;
	public int frameHeight;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUseOrientationListener(boolean use) {
		c = use;
	}

	public void setOnCameraListener(CameraListener listener) {
		d = listener;
	}

	public void openAsync(int cameraId) {
		if (b) {
			return;
		}
		b = true;
		new Thread(new UiTask(cameraId, 4, this)).start();
	}

	public void close() {
		b = false;
		if (g != null) {
			g.disable();
			g = null;
		}
		if (f != null) {
			if (d != null) {
				d.onCameraStopping(f);
			}
			f.stopPreview();
			f.release();
			f = null;
		}
		removeAllViews();
	}

	public static int getRelativeCameraOrientation(Context context, int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	// Picks the largest preview size, scales the turned frame to cover the view (centred) and starts
	// the preview.
	public void setCameraParameters(Context context) {
		Camera camera = f;
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = null;
		for (Camera.Size candidate : parameters.getSupportedPreviewSizes()) {
			if (size == null || candidate.width * candidate.height > size.width * size.height) {
				size = candidate;
			}
		}
		parameters.setPreviewSize(size.width, size.height);
		camera.setParameters(parameters);
		camera.setDisplayOrientation(frameOrientation);
		frameWidth = size.width;
		frameHeight = size.height;
		boolean turned = frameOrientation == 90 || frameOrientation == 270;
		int previewWidth = turned ? frameHeight : frameWidth;
		int previewHeight = turned ? frameWidth : frameHeight;
		float scale = Math.max(i / (float) previewWidth, getHeight() / (float) previewHeight);
		int width = Math.round(previewWidth * scale);
		int height = Math.round(previewHeight * scale);
		int left = (i - width) / 2;
		int top = (getHeight() - height) / 2;
		a.set(left, top, left + width, top + height);
		SurfaceView surfaceView = new SurfaceView(context);
		addView(surfaceView);
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
		} catch (IOException e) {
			close();
			return;
		}
		camera.startPreview();
		if (d != null) {
			d.onCameraReady(camera);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		i = right - left;
		if (f != null && getChildCount() == 0) {
			setCameraParameters(getContext());
		}
		if (getChildCount() > 0) {
			getChildAt(0).layout(a.left, a.top, a.right, a.bottom);
		}
	}
}
