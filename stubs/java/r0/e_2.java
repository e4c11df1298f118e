// Stand-in for Play services' CredentialsOptions: d = the default options.
package r0;

public final class e_2 {
    public static final e_2 d = new e_2();
}
