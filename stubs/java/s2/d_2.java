// Stand-in for the error-report client's default lookup of settings: b() = the default one.
package s2;

public final class d_2 {
    private static final d_2 DEFAULT = new d_2();

    public static d_2 b() {
        return DEFAULT;
    }
}
