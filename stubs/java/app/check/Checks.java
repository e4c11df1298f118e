// Stand-in for androidx.core's Preconditions: only the members this app calls.
package app.check;

public final class Checks {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
