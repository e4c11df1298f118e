/*
 * Fills in the base scanner's geometry and de-duplication. The angle comes from the left edge, the
 * fourth corner is built from it, and the corner inset is 8 dp. A result counts as repeated for
 * 2.5 s. A camera denial goes to onPackCheckFailed instead of the base error path.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;

import androidx.appcompat.app.AppCompatActivity;
import app.layout.ViewSizes;

public abstract class CameraScanFragment extends BaseScanFragment {

	public String lastResult;

	public long resultExpiry;

	@Override
	public final void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (requestCode != PERMISSION_REQUEST ||
				grantResults.length < 1 ||
				activity == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		int count = Math.min(permissions.length, grantResults.length);
		for (int i = 0; i < count; ++i) {
			String permission = permissions[i];
			// A camera denial is handed to the subclass and the base method is skipped. Any other
			// denial still reaches super, which finishes the activity when internet is refused.
			if (grantResults[i] != 0) {
				if (CAMERA_PERMISSION.equals(permission)) {
					onPackCheckFailed(activity);
					return;
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final double getAngle() {
		// Direction from bottom-left to top-left, turned a quarter turn (π/2) so that it points
		// along the bottom edge.
		return app.geometry.GeometryUtils.angle(cornerBottomLeft, cornerTopLeft) + 1.5707963267948966;
	}

	@Override
	public final int getCornerRadius(AppCompatActivity activity) {
		float density = activity.getResources().getDisplayMetrics().density;
		// 8 dp in pixels; e.g. density 2.75 gives 22.
		return Math.round(density * 8.0f);
	}

	@Override
	public String rememberResult(long timestamp, String result) {
		// Keeps the result for 2500 ms; e.g. remembered at 10000 it expires at 12500.
		resultExpiry = timestamp + 2500L;
		lastResult = result;
		return result;
	}

	@Override
	public final boolean isSameResult(long timestamp, String result) {
		// With expiry 12500, the same text at 12000 counts as a repeat, but at 12500 it does not
		// because the comparison is strict.
		if (lastResult != null &&
				lastResult.equals(result) &&
				timestamp < resultExpiry) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean hasCameraAccess(AppCompatActivity host) {
		// Always true, so DecoderTask kind 0 always builds the decoder for these fragments.
		return true;
	}

	@Override
	public void onCameraOpened(Camera camera) {
	}

	@Override
	public final void onPreviewBitmap(Bitmap bitmap) {
	}

	@Override
	public final void computeCorners(
			PointF topLeft,
			PointF topRight,
			PointF bottomRight,
			PointF bottomLeft,
			double angle) {
		float length = app.geometry.GeometryUtils.distance(cornerTopLeft, cornerTopRight);
		PointF end = cornerBottomLeft;
		// The bottom-right corner lies the top edge's length away from bottom-left along the
		// angle, so the bottom edge matches the top edge in length.
		PointF farCorner = app.geometry.GeometryUtils.pointAt(end, angle, length);
		topLeft.set(cornerTopLeft.x, cornerTopLeft.y);
		topRight.set(cornerTopRight.x, cornerTopRight.y);
		bottomRight.set(farCorner.x, farCorner.y);
		bottomLeft.set(end.x, end.y);
	}

	@Override
	public final void setCropSize(float factor, ViewSizes out) {
		// Both sides get the same rounded value, giving a square; e.g. 3.6 yields 4 by 4.
		out.width = Math.round(factor);
		out.height = Math.round(factor);
	}

	public abstract void onPackCheckFailed(AppCompatActivity host);
}
