// Stand-in for androidx.core's Preconditions: only the members this app calls.
package app.util;

public final class Guards {
    public static Object requireNotNull(Object value, String message) {
        return java.util.Objects.requireNonNull(value, message);
    }
}
