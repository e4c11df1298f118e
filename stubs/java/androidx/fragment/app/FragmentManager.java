// Stand-in for androidx.fragment.app.FragmentManager: its members stand under the obfuscated names in G_2.
package androidx.fragment.app;

public class FragmentManager extends G_2 {
    public FragmentManager(FragmentActivity host) {
        super(host);
    }

    public Fragment findFragmentById(int id) {
        o_2 fragment = findById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
