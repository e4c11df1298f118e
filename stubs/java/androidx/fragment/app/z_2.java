// Stand-in for the fragment manager's menu provider: a = the fragment manager it prepares menus for.
package androidx.fragment.app;

public class z_2 {
    public final G_2 a;

    public z_2(G_2 manager) {
        a = manager;
    }
}
