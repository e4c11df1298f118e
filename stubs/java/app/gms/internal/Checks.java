// Stand-in for Play services' Preconditions: only the members this app calls.
package app.gms.internal;

public final class Checks {
    public static Object notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
