// Stand-in for androidx.core.util.DebugUtils.
package androidx.core.util;

public final class DebugUtils {
    /**
     * Null object throws here; DebugUtils appends null.
     */
    public static void buildShortClassTag(Object object, StringBuilder builder) {
        String name = object.getClass().getSimpleName();
        builder.append(name.isEmpty() ? object.getClass().getName() : name);
        builder.append('{').append(Integer.toHexString(System.identityHashCode(object)));
    }
}
