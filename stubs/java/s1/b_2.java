// Stand-in for Play Core's precondition helper: e = check not null.
package s1;

public final class b_2 {
    public static Object e(Object value, String message) {
        return java.util.Objects.requireNonNull(value, message);
    }
}
