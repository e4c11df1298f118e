// Stand-in for androidx.fragment's FragmentManagerViewModel: only the members this app calls.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class FragmentManagerViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;
    public final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }

    public final void removeRetainedFragment(Fragment fragment) {
        // Removes even once state is saved, where the library ignores the call.
        retainedFragments.remove(fragment.mWho);
    }
}
