// Stand-in for Play services' CredentialRequestResponse: a = its result.
package r0;

public final class b_2 {
    public final Object a;

    public b_2(Object result) {
        a = result;
    }
}
