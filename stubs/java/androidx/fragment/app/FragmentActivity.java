// Stand-in for androidx.fragment.app.FragmentActivity: its members stand under the obfuscated names in r_2.
package androidx.fragment.app;

public class FragmentActivity extends r_2 {
}
