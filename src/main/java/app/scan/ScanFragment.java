/*
 * Hosts the hardware scanner screen. onCreate takes the scanner instance. onCreateView gets the
 * activity's PackagesViewModel, asks for write storage permission with permissionRunnable as the
 * follow-up, and observes actionEnabled through a TaggedDispatcher. onDestroy queues a stop while
 * a scan is running and always queues a close. The public scanner field and the scanning and
 * resultPending flags are shared with OpenScannerTask, StartScanTask, ScannerTask and
 * ScanCompleteListener, which read and write them from their callbacks.
 */
package app.scan;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import app.ui.BaseActivity;
import app.ui.dispatch.TaggedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import ui.packages.PackagesViewModel;
import app.util.DelayedRunnable;
import androidx.lifecycle.ViewModelProvider;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;
import com.zebra.adc.decoder.Barcode2DWithSoft;

import com.brivonix.android.taxstamp.montenegro.R;

public class ScanFragment extends Fragment {
    /**
     * Request code passed when asking for storage permission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_EXTERNAL_STORAGE = 2;
    public Vibrator vibrator;
    public PackagesViewModel viewModel;
    public int processType;
    public Barcode2DWithSoft scanner;
    public boolean scanning;
    public boolean resultPending;
    /**
     * One listener per fragment; StartScanTask registers it on the scanner before each scan.
     */
    public final ScanCompleteListener scanCallback = new ScanCompleteListener(this);
    /**
     * Passed to requestPermissionsOrRun, and run directly when the storage permission is granted.
     */
    public final DelayedRunnable permissionRunnable = new DelayedRunnable(6, this);

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        mCalled = true;
        // The stop is queued only while scanning is true. The close always follows, and
        // ScannerTask nulls scanner once it finishes. AsyncTask.execute runs tasks one after
        // another by default, so the stop runs before the close.
        if (this.scanning) {
            new ScannerTask(0, this).execute(new String[0]);
        }
        new ScannerTask(1, this).execute(new String[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Only this fragment's request code is handled, and only with at least one result and an
        // attached activity. The loop walks permission and result pairs up to the shorter array.
        if (requestCode == PERMISSION_EXTERNAL_STORAGE && grantResults.length >= 1 && activity != null) {
            int min = Math.min(permissions.length, grantResults.length);
            for (int index = 0; index < min; index++) {
                String permission = permissions[index];
                int grantResult = grantResults[index];
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                    // A nonzero result (denied) shows a toast and calls showProcessFragment with
                    // this process type. 0 (PERMISSION_GRANTED) runs permissionRunnable.
                    if (grantResult != 0) {
                        Toast.makeText(activity, R.string.msg_storage_permission, Toast.LENGTH_SHORT).show();
                        PackProcessActivity.showProcessFragment(activity, mFragmentManager, true, this.processType);
                    } else {
                        this.permissionRunnable.run();
                    }
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        mCalled = true;
        PackProcessActivity activity = (PackProcessActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The title is refreshed from whether the fragment manager still has the fragment; the
        // cast assumes the host is a PackProcessActivity.
        activity.updateTitle(TrustConceptApp.hasFragment(activity.getSupportFragmentManager()));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.scanner = Barcode2DWithSoft.getInstance();
        // Starting false lets OpenScannerTask clear loading once the open finishes.
        this.resultPending = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Without an activity, viewModel stays null; ScanCompleteListener and the tasks check
            // for that.
            this.viewModel = (PackagesViewModel) new ViewModelProvider(activity).get(PackagesViewModel.class);
            BaseActivity.requestPermissionsOrRun(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Runnable[]{this.permissionRunnable}, PERMISSION_EXTERNAL_STORAGE);
            FragmentViewLifecycleOwner owner = mViewLifecycleOwner;
            if (owner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            this.viewModel.actionEnabled.observe(owner, new TaggedDispatcher(14, this));
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_hardware_scanner, viewGroup, false);
        Bundle arguments = this.mArguments;
        if (arguments == null) {
            return inflate;
        }
        // Missing arguments leave processType unchanged, which is 0 for a new fragment.
        this.processType = arguments.getInt("process_type");
        return inflate;
    }
}
