/*
 * Hosts the camera preview for barcode scanning and leaves geometry, result handling and camera
 * callbacks to subclasses. onCreateView inflates the camera layout, wires the touch and camera
 * listeners, and requests camera and internet permissions. Once the camera grant arrives,
 * onCameraReady builds the BarcodeFrameDecoder. onResume opens the first back-facing camera and
 * onPause closes it. submitFrame passes preview bytes to the decoder under its lock. updateCorners
 * turns the subclass's corner points and angle into a CornerQuad and pushes it into
 * CornerLockView. pauseScanning and resumeScanning toggle the decoder and the scanPaused flag.
 */
package app.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.widget.CornerLockView;

import de.markusfisch.android.cameraview.widget.CameraView;

import app.action.RunnableAction;
import app.ui.BaseActivity;
import app.geometry.CornerQuad;
import androidx.appcompat.app.AppCompatActivity;
import app.layout.ViewSizes;
import app.result.ScanResult;
import app.scanner.BarcodeFrameDecoder;
import app.touch.CameraTouchListener;
import app.ui.dispatch.TaggedDispatcher;
import app.util.DelayedRunnable;

public abstract class BaseScanFragment extends Fragment {

	static final String CAMERA_PERMISSION = "android.permission.CAMERA";
	static final String INTERNET_PERMISSION = "android.permission.INTERNET";
	/**
	 * Request code shared by the camera and internet request; onRequestPermissionsResult ignores
	 * results with any other code, and LocationTask uses 2 for its own location request.
	 */
	static final int PERMISSION_REQUEST = 1;

	public View overlayView;
	public CornerLockView cornerLockView;
	public CameraView cameraView;
	public Vibrator vibrator;
	public final ViewSizes cropSize = new ViewSizes(4);
	public final Rect frameRect = new Rect();
	public final Rect viewRect = new Rect();
	/**
	 * The three corners the subclass tracks; computeCorners derives the bottom-right corner from
	 * them, so there is no bottom-right input field.
	 */
	public final PointF cornerTopLeft = new PointF();
	public final PointF cornerTopRight = new PointF();
	public final PointF cornerBottomLeft = new PointF();
	public final CornerQuad cornerQuad = new CornerQuad();
	/**
	 * Output points that computeCorners fills in place on every updateCorners call.
	 */
	public final PointF quadTopLeft = new PointF();
	public final PointF quadTopRight = new PointF();
	public final PointF quadBottomRight = new PointF();
	public final PointF quadBottomLeft = new PointF();
	public String lastCode;
	public Bitmap previewBitmap;
	public ScanResult scanResult;
	public Toast toast;
	public int cornerRadius;
	public float zoom = 1.0F;
	public float zoomLevel;
	/**
	 * Earliest timestamp at which another scan is accepted; PackScanFragment sets it one second
	 * past each result.
	 */
	public long nextScanTime;
	public boolean drawn;
	public boolean locked;
	public boolean scanPaused;
	public final PreviewFrameCallback zoomListener = new PreviewFrameCallback(this);
	public final RunnableAction cameraListener = new RunnableAction(15, this);
	public final TaggedDispatcher decodeHints = new TaggedDispatcher(13, this);
	/**
	 * Null until onCameraReady runs with camera access; submitFrame, pauseScanning and
	 * resumeScanning dereference it.
	 */
	public BarcodeFrameDecoder decoder;
	public boolean scanning;
	public boolean decoding;
	public boolean restarting;
	public int previewWidth;
	public int previewHeight;
	public int frameRotation;
	public int displayOrientation;
	public int sensorOrientation;
	public byte[] previewData;
	/**
	 * Kind 0 builds the decoder; it runs either through requestPermissionsOrRun or from
	 * onRequestPermissionsResult once every result is granted.
	 */
	public final DecoderTask onCameraReady = new DecoderTask(this, 0);

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle state) {
		// Returning null when detached forces overriding onCreateView methods to handle a null
		// view too.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity == null) {
			return null;
		}

		View view = inflater.inflate(R.layout.fragment_camera, container, false);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Looked up in the activity's layout, not the inflated fragment view, so it is found only
		// if the host activity contains cameraOverlay.
		overlayView = activity.findViewById(R.id.cameraOverlay);
		cornerLockView = view.findViewById(R.id.cornerLock);
		cameraView = view.findViewById(R.id.cameraView);
		cameraView.setUseOrientationListener(true);
		DelayedRunnable layoutFrameRunnable = new DelayedRunnable(21, cameraView);
		cameraView.setOnTouchListener(new CameraTouchListener(cameraView, layoutFrameRunnable));
		cameraView.setOnCameraListener(cameraListener);
		cornerRadius = getCornerRadius(activity);
		// Callbacks pair with permissions by index: the camera grant runs onCameraReady, while the
		// internet grant has no callback of its own.
		int permissionCount = 2;
		String[] permissions = new String[permissionCount];
		permissions[0] = CAMERA_PERMISSION;
		permissions[1] = INTERNET_PERMISSION;
		Runnable[] grantedCallbacks = new Runnable[permissionCount];
		grantedCallbacks[0] = onCameraReady;
		grantedCallbacks[1] = null;
		BaseActivity.requestPermissionsOrRun(
				this, permissions, grantedCallbacks, PERMISSION_REQUEST);
		return view;
	}

	@Override
	public void onResume() {
		mCalled = true;
		int numberOfCameras = Camera.getNumberOfCameras();
		// open the first back-facing camera, -1 if there is none
		int cameraId = -1;
		for (int i = 0; i < numberOfCameras; ++i) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		// Opened here and closed in onPause, so the camera is held only between resume and pause.
		cameraView.openAsync(cameraId);
	}

	@Override
	public final void onPause() {
		mCalled = true;
		cameraView.close();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (requestCode != PERMISSION_REQUEST ||
				grantResults.length < 1 ||
				activity == null) {
			return;
		}
		// Only the overlapping part of the two arrays is read, so arrays of different lengths
		// cannot index out of range.
		int count = Math.min(permissions.length, grantResults.length);
		int granted = 0;
		for (int i = 0; i < count; ++i) {
			String permission = permissions[i];
			int result = grantResults[i];
			// Nonzero means not granted, since PERMISSION_GRANTED is 0. A denial of either
			// requested permission ends the activity; e.g. results [0, -1] for camera and internet
			// show the error and finish.
			if (result != 0) {
				if (CAMERA_PERMISSION.equals(permission) || INTERNET_PERMISSION.equals(permission)) {
					showErrorAndFinish(activity, R.string.msg_scanner_unavailable);
					return;
				}
			} else {
				++granted;
			}
		}
		// The decoder is built only when every inspected result was granted; e.g. [0, 0] gives
		// granted 2 equal to count 2. A denied permission other than these two leaves nothing run.
		if (granted == count) {
			onCameraReady.run();
		}
	}

	/**
	 * Applied to the angle just before it is rounded to degrees; it returns its input unchanged,
	 * and subclasses may override it because it is not final.
	 */
	public double correctAngle(double radians) {
		return radians;
	}

	/**
	 * Writes the frame and its geometry inside the decoder's lock and raises dataPending, so code
	 * holding the same lock reads them as one set. Each call overwrites any frame the decoder has
	 * not yet taken.
	 */
	public void submitFrame(long timestamp, byte[] data) {
		BarcodeFrameDecoder decoder = this.decoder;
		int left = previewWidth;
		int top = previewHeight;
		int rotation = 0;
		synchronized (decoder.lock) {
			decoder.yuvData = data;
			decoder.left = left;
			decoder.top = top;
			decoder.rotation = rotation;
			decoder.dataPending = true;
		}
	}

	public final void updateCorners() {
		// Skips the update while the fragment is not attached to a context.
		if (getContext() == null) {
			return;
		}
		double angle = getAngle();
		computeCorners(quadTopLeft, quadTopRight, quadBottomRight, quadBottomLeft, angle);
		double correctedAngle = correctAngle(angle);
		CornerQuad quad = cornerQuad;
		PointF a = quadTopLeft;
		PointF b = quadTopRight;
		PointF c = quadBottomRight;
		PointF d = quadBottomLeft;
		// Rounded to whole degrees; e.g. 0.7854 rad becomes 45.
		float degrees = Math.round(Math.toDegrees(correctedAngle));
		quad.topLeft = a;
		quad.topRight = b;
		quad.bottomRight = c;
		quad.bottomLeft = d;
		quad.angle = degrees;

		CornerLockView lockView = cornerLockView;
		CornerQuad target = cornerQuad;
		int inset = cornerRadius;
		// Snapshot of the view's current points, taken before the new target is applied.
		lockView.tempPoints.set(lockView.currentPoints);
		// With a zero radius the computed corners are used unchanged.
		if (inset != 0) {
			// move every corner outwards along its diagonal by the inset
			PointF topLeft = target.topLeft;
			// Each corner has its own diagonal relative to the quad angle: -135° top-left, -45°
			// top-right, +135° bottom-left, +45° bottom-right.
			double topLeftAngle = (float) Math.toRadians(target.angle - 135.0F);
			float distance = inset;
			target.topLeft = app.geometry.GeometryUtils.pointAt(topLeft, topLeftAngle, distance);
			target.topRight = app.geometry.GeometryUtils.pointAt(target.topRight, (float) Math.toRadians(target.angle - 45.0F), distance);
			target.bottomLeft = app.geometry.GeometryUtils.pointAt(target.bottomLeft, (float) Math.toRadians(target.angle + 135.0F), distance);
			target.bottomRight = app.geometry.GeometryUtils.pointAt(target.bottomRight, (float) Math.toRadians(target.angle + 45.0F), distance);
		}
		// While an animation is running, the target is swapped into the animator and the paint is
		// tinted with lockedColor, with no new animation started; otherwise animateTo starts one
		// toward the target.
		if (lockView.animating) {
			lockView.paint.setColorFilter(new PorterDuffColorFilter(lockView.lockedColor, PorterDuff.Mode.SRC_IN));
			lockView.animator.set(target);
			lockView.lastUpdateTime = System.currentTimeMillis();
		} else {
			lockView.animateTo(target);
		}
		// Records that at least one quad has been pushed to the lock view.
		drawn = true;
	}

	public void pauseScanning() {
		// Acts only once until resumeScanning clears scanPaused, and only while isAdded() holds.
		if (!scanPaused && isAdded()) {
			overlayView.setVisibility(View.GONE);
			decoder.startProcessing();
			scanPaused = true;
		}
	}

	public void resumeScanning() {
		// Runs on every call; clearing scanPaused lets the next pauseScanning act again.
		decoder.stopProcessing();
		scanPaused = false;
	}

	/**
	 * Hooks that this class and DecoderTask call: geometry (angle, corners, radius, crop size),
	 * result de-duplication and camera events.
	 */
	public abstract double getAngle();

	public abstract int getCornerRadius(AppCompatActivity host);

	public abstract String rememberResult(long timestamp, String result);

	public abstract boolean isSameResult(long timestamp, String result);

	public abstract boolean hasCameraAccess(AppCompatActivity host);

	public abstract void onCameraOpened(Camera camera);

	public abstract void onPreviewBitmap(Bitmap bitmap);

	public abstract boolean onScanResult(long timestamp, String result);

	public abstract void computeCorners(
			PointF topLeft,
			PointF topRight,
			PointF bottomRight,
			PointF bottomLeft,
			double angle);

	public abstract void setCropSize(float factor, ViewSizes out);

	/**
	 * Shows a short toast, then closes the host activity; used when scanner setup cannot continue.
	 */
	public static void showErrorAndFinish(
			AppCompatActivity activity,
			int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
