// Stand-in for androidx.fragment.app.FragmentManager's own MenuProvider (an anonymous class there): a = the fragment manager it prepares menus for.
package androidx.fragment.app;

public class FragmentManagerMenuProvider {
    public final FragmentManager a;

    public FragmentManagerMenuProvider(FragmentManager manager) {
        a = manager;
    }
}
