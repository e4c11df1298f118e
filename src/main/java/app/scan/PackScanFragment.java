/*
 * Scanner fragment used in pack processing. Each result pushes the next allowed scan one second
 * ahead, refreshes the corner overlay and posts a follow-up runnable. onCreateView reads the
 * process type from the arguments, binds the activity-scoped PackagesViewModel and observes its
 * actionEnabled flag, and hides the info message. A camera denial is handed to
 * PackProcessActivity, and detaching refreshes the activity title.
 */
package app.scan;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import app.action.RunnableAction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import ui.packages.PackagesViewModel;
import app.util.DelayedRunnable;

import com.brivonix.android.taxstamp.montenegro.R;

public class PackScanFragment extends CameraScanFragment {

	public PackagesViewModel scanViewModel;
	public int processType;

	@Override
	public final boolean onScanResult(
			long timestamp,
			String result) {
		// Blocks scans for 1000 ms; e.g. a result at 5000 allows the next one at 6000. The method
		// returns true for every result.
		nextScanTime = timestamp + 1000L;
		updateCorners();
		overlayView.post(new DelayedRunnable(4, this));
		return true;
	}

	@Override
	public final void onPackCheckFailed(AppCompatActivity activity) {
		// The scanner error is shown and the activity finished only when handleMissingPermission
		// returns true.
		if (PackProcessActivity.handleMissingPermission(activity, mFragmentManager, false, processType)) {
			showErrorAndFinish(activity, R.string.msg_scanner_unavailable);
		}
	}

	@Override
	public final void onDetach() {
		mCalled = true;
		PackProcessActivity activity = (PackProcessActivity) getActivity();
		if (activity == null) {
			return;
		}
		activity.updateTitle(TrustConceptApp.hasFragment(activity.getSupportFragmentManager()));
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle state) {
		View view = super.onCreateView(inflater, container, state);
		BaseBundle args = mArguments;
		// With no arguments, processType keeps its default 0 and the view model is not bound.
		if (view == null || args == null) {
			return view;
		}
		processType = args.getInt("process_type");
		FragmentActivity owner = getActivity();
		// Scoped to the activity, so other fragments of the same activity share this model
		// instance.
		scanViewModel = (PackagesViewModel) new ViewModelProvider(owner).get(
				PackagesViewModel.class);
		MutableLiveData actionEnabled = scanViewModel.actionEnabled;
		FragmentViewLifecycleOwner lifecycleOwner = mViewLifecycleOwner;
		if (lifecycleOwner == null) {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
		}
		// Tied to the view's lifecycle, so the observer stops when the view is destroyed, even if
		// the fragment itself lives on.
		actionEnabled.observe(
				lifecycleOwner,
				new RunnableAction(16, this));
		view.findViewById(R.id.info_message).setVisibility(View.GONE);
		return view;
	}
}
