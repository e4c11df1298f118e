// Stand-in for exiting the scene kept in a root's tag; this app keeps no scenes there.
package util;

public final class Utils {
    public static void checkTag(Object tag) {
    }

    /** Appends both strings and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
