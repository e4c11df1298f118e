// Stand-in for Play services' Preconditions: f = checkNotNull.
package x0;

public final class v_2 {
    public static Object f(Object reference, String message) {
        return java.util.Objects.requireNonNull(reference, message);
    }
}
