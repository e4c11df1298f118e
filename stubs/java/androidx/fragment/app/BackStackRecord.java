// Stand-in for androidx.fragment.app.BackStackRecord (a transaction): g = replace, d = commit.
package androidx.fragment.app;

public final class BackStackRecord {
    public final FragmentManager manager;
    public int containerId;
    public Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public final BackStackRecord g(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public final int d(boolean allowStateLoss) {
        // Runs at once, unlike the library, which only schedules the commit.
        manager.execute(this);
        return -1;
    }
}
