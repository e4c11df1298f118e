// Stand-in for androidx.fragment's FragmentStateManager: c_2 = its fragment.
package androidx.fragment.app;

public class FragmentStateManager {
    public final Fragment c_2;

    public FragmentStateManager(Fragment fragment) {
        c_2 = fragment;
    }
}
