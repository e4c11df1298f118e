// Stand-in for androidx.fragment's FragmentStateManager: mFragment is its fragment.
package androidx.fragment.app;

public class FragmentStateManager {
    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        mFragment = fragment;
    }
}
