// Stand-in for androidx.fragment.app's FragmentManager.PopBackStackState (top-level here), the
// pop-back-stack action: id -1 pops the last entry.
package androidx.fragment.app;

public final class PopBackStackState {
    public final FragmentManager manager;
    public final int id;
    public final int flags;

    public PopBackStackState(FragmentManager manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }
}
