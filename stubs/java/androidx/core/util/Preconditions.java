// Stand-in for androidx.core.util.Preconditions: only the members this app calls (checkArgument takes
// the message first here).
package androidx.core.util;

public final class Preconditions {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object checkNotNull(Object value, String message) {
        return java.util.Objects.requireNonNull(value, message);
    }
}
