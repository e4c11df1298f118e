// Stand-in for androidx.fragment.app's pop-back-stack action: id -1 pops the last entry.
package androidx.fragment.app;

public final class F_2 {
    public final G_2 manager;
    public final int id;
    public final int flags;

    public F_2(G_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }
}
