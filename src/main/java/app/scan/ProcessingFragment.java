/*
 * Builds the processing screen: it sets the activity title, shows one of two hints chosen by
 * process_type, and ties the progress bar to the PackagesViewModel shared with the activity. It
 * clears the view model's stateData before observing loading. The observer is bound to the view
 * lifecycle, so it stops when the view is destroyed.
 */
package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import ui.packages.PackagesViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

public class ProcessingFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TextView textView;
        FragmentActivity activity = getActivity();
        View inflate = layoutInflater.inflate(R.layout.fragment_processing, viewGroup, false);
        // With no activity, or later with no arguments, the bare layout is returned with no title,
        // hint or progress wiring.
        if (activity == null) {
            return inflate;
        }
        activity.setTitle(R.string.processing_title);
        Bundle arguments = this.mArguments;
        if (arguments == null) {
            return inflate;
        }
        int processType = arguments.getInt("process_type");
        // TrustConceptApp.hasFragment on this fragment manager decides which TextView gets the
        // hint, and only that one is made visible.
        if (!TrustConceptApp.hasFragment(mFragmentManager)) {
            textView = (TextView) inflate.findViewById(R.id.text_single);
        } else {
            textView = (TextView) inflate.findViewById(R.id.text_action);
        }
        // process_type 0 shows the order hint and any other value shows the refund hint; a missing
        // key reads as 0.
        textView.setText(processType == 0 ? R.string.process_order_hint : R.string.process_refund_hint);
        textView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        PackagesViewModel packagesViewModel = (PackagesViewModel) new ViewModelProvider(activity).get(PackagesViewModel.class);
        // Cleared here so the screen starts without a state value left over from before.
        packagesViewModel.stateData.setValue(null);
        FragmentViewLifecycleOwner owner = mViewLifecycleOwner;
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The mode 0 observer shows the bar only while loading is TRUE; false or null hides it.
        packagesViewModel.loading.observe(owner, new ProgressVisibilityObserver(progressBar, 0));
        return inflate;
    }
}
