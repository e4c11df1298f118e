/*
 * Kind 0 captures the current frame, code and orientation, vibrates, and cancels the pending
 * timeout on overlayView2. It then looks up a last known location and starts FrameUploadTask with
 * a FragmentStore holding the fragment, frame bytes, activity and code. The upload starts even
 * when no location is found, in which case it receives null.
 */
package app.scan;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.util.List;

import app.ui.BaseActivity;
import app.util.AppLog;
import app.network.ApiClient;
import app.tasks2.FrameUploadTask;

/**
 * Runs one of three actions chosen by kind. 0 uploads the current frame with a location, 1 shows
 * overlayView2 while isAdded() holds, and any other value requests fine location with code 2.
 */
public final class LocationTask implements Runnable {
	public final int kind;
	public final CameraTaxStampFragment owner;

	public LocationTask(CameraTaxStampFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		CameraTaxStampFragment fragment = this.owner;
		switch (kind) {
			case 0: {
				fragment.scanning = true;
				fragment.overlayView.setVisibility(View.VISIBLE);
				String barcode = fragment.taxStampCode;
				byte[] data = fragment.previewData;
				int width = fragment.previewWidth;
				int height = fragment.previewHeight;
				int orientation = fragment.frameRotation;
				ScanActivity activity = (ScanActivity) fragment.getActivity();
				if (activity != null) {
					fragment.vibrator.vibrate(100L);
					// Cancels the pending timeout runnable, since a frame is now being sent.
					fragment.overlayView2.removeCallbacks(fragment.timeoutRunnable);
					LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
					Location location = null;
					if (locationManager != null) {
						Location lastKnown;
						// Below API 23 there are no runtime permissions, so the best-provider
						// lookup runs without the check.
						if (Build.VERSION.SDK_INT < 23 || AppLog.checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
							Criteria criteria = new Criteria();
							// 1 is Criteria.ACCURACY_FINE. Passing false to getBestProvider also
							// allows providers that are currently disabled.
							criteria.setAccuracy(1);
							criteria.setAltitudeRequired(true);
							String provider = locationManager.getBestProvider(criteria, false);
							if (provider != null) {
								lastKnown = locationManager.getLastKnownLocation(provider);
							} else {
								lastKnown = null;
							}
						} else {
							lastKnown = null;
						}
						// The fallback also runs when the permission check failed, and the catch
						// lets a provider rejection leave location null instead of aborting the
						// upload.
						if (lastKnown == null) {
							// fall back to any enabled provider that has a location
							try {
								List<String> providers = locationManager.getProviders(true);
								// Enabled providers are walked from last to first, and the first
								// non-null fix wins.
								for (int i = providers.size() - 1; i >= 0; --i) {
									Location tmpLoc = locationManager.getLastKnownLocation(
											providers.get(i));
									if (tmpLoc != null) {
										location = tmpLoc;
										break;
									}
								}
							} catch (IllegalArgumentException | SecurityException ignored) {
							}
						} else {
							location = lastKnown;
						}
					}
					// Carries what the upload's completion needs: the fragment, frame bytes,
					// activity and code.
					FragmentStore callback = new FragmentStore();
					callback.menuWrappers = fragment;
					callback.addedList = data;
					callback.activeMap = activity;
					callback.actionModes = barcode;
					ApiClient apiClient = TrustConceptApp.config;
					new FrameUploadTask(location, data, width, height, orientation, barcode, callback).execute(new Void[0]);
				}
				return;
			}
			case 1: {
				if (fragment.isAdded()) {
					fragment.overlayView2.setVisibility(View.VISIBLE);
				}
				return;
			}
			default: {
				fragment.overlayView.setVisibility(View.VISIBLE);
				// Request code 2 keeps this request apart from the scanner's request 1;
				// grantedRunnable is the callback for a granted request.
				BaseActivity.requestPermissionsOrRun(fragment, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new Runnable[]{fragment.grantedRunnable}, 2);
			}
		}
	}
}
