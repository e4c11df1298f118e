// Stand-in for androidx.fragment.app.BackStackRecord (a transaction): g = replace, d = commit.
package androidx.fragment.app;

public final class a_2 {
    public final G_2 manager;
    public int containerId;
    public o_2 fragment;

    public a_2(G_2 manager) {
        this.manager = manager;
    }

    public final a_2 g(int containerId, o_2 fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public final int d(boolean allowStateLoss) {
        manager.execute(this);
        return -1;
    }
}
