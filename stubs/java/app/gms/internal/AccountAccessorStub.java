// Stand-in for Play services' IAccountAccessor stub: only the members this app calls.
package app.gms.internal;

public final class AccountAccessorStub {
    public static int marker;
}
