// Stand-in for androidx.fragment's FragmentManagerViewModel: only the members this app calls; e = removeRetainedFragment.
package androidx.fragment.app;

import androidx.lifecycle.P_2;

import java.util.HashMap;

public class I_2 extends P_2 {
    public final boolean stateAutomaticallySaved;
    public final HashMap<String, o_2> retainedFragments = new HashMap<>();

    public I_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }

    public final void e(o_2 fragment) {
        retainedFragments.remove(fragment.e);
    }
}
