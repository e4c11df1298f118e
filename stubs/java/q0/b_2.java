// Stand-in for Play services' Auth.CREDENTIALS_API key: a = the credentials api.
package q0;

public final class b_2 {
    public static final b_2 a = new b_2();
}
