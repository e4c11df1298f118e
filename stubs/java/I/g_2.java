// Stand-in for androidx.core's ContentInfoCompat: holds the built content.
package I;

public final class g_2 {
    public final t0.i_2 compat;

    public g_2(t0.i_2 compat) {
        this.compat = compat;
    }
}
