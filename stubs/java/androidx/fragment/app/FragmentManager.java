// Stand-in for androidx.fragment.app.FragmentManager: mHost is the host activity itself, the
// launcher stands for its permissions ActivityResultLauncher, and the fragment store holds the child
// fragments of a fragment (none here). One fragment per container; transactions run at once.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    /** Asks the host activity for permissions; results come back through onPermissionsResult. */
    public final class Launcher {
        public void launch(String[] permissions) {
            mHost.requestPermissions(permissions, 0xF00);
        }
    }

    public final FragmentActivity mHost;
    public final Launcher mRequestPermissions = new Launcher();
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public ArrayList<BackStackRecord> mBackStack;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final app.scan.FragmentStore mFragmentStore = new app.scan.FragmentStore(0);
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    /** Pops the back stack; no transaction of this app joins it, so there is nothing to pop. */
    public final void enqueueAction(PopBackStackState action, boolean allowStateLoss) {
    }

    /**
     * Replaces synchronously, while the library runs transactions later on the main thread and
     * also drives onStart, onStop and the view callbacks, which this stub never calls.
     */
    final void execute(BackStackRecord transaction) {
        Fragment old = findById(transaction.containerId);
        add(transaction.fragment, transaction.containerId);
        if (old != null) {
            remove(old);
        }
    }

    public Fragment findFragmentById(int id) {
        return findById(id);
    }

    public final Fragment findById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private void add(Fragment fragment, int containerId) {
        fragment.containerId = containerId;
        fragment.mFragmentManager = this;
        fragment.mHost = mHost;
        // mAdded is never set to true here, unlike the library, which sets it when the fragment is
        // added.
        fragments.add(fragment);
        fragment.onAttach(mHost);
        fragment.onCreate(null);
        ViewGroup container = mHost.findViewById(containerId);
        fragment.mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        View view = fragment.onCreateView(LayoutInflater.from(mHost), container, null);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        fragment.mViewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // A fragment added while the host is started or resumed catches up to that state at once,
        // inside the replace itself.
        if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
            fragment.mViewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        if (state == Lifecycle.State.RESUMED) {
            fragment.onResume();
            fragment.mViewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    final void remove(Fragment fragment) {
        if (fragment == null || !fragments.remove(fragment)) {
            return;
        }
        if (state == Lifecycle.State.RESUMED) {
            fragment.onPause();
        }
        fragment.mViewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroy();
        fragment.onDetach();
        fragment.mHost = null;
    }

    /** Moves every fragment along with the host's lifecycle. */
    final void dispatch(Lifecycle.Event event) {
        state = event.targetState();
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                fragment.onPause();
            }
            fragment.mViewLifecycleOwner.lifecycle.handleLifecycleEvent(event);
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment.onDestroy();
                fragment.onDetach();
            }
        }
    }

    /** Prepares the fragments' options menus; the fragments here add no menu items. */
    public final void s() {
    }

    final void onPermissionsResult(String[] permissions, int[] results) {
        LaunchedFragmentInfo request = mLaunchedFragments.pollFirst();
        if (request == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment.mWho.equals(request.a)) {
                fragment.onRequestPermissionsResult(request.b, permissions, results);
            }
        }
    }

}
