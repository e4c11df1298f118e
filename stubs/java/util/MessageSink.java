// Stand-in for a library helper that takes a message payload: only the members this app calls.
package util;

public final class MessageSink {
    public static void accept(Object payload) {
    }

    // Whether the allocation's element is compatible with the given one (RenderScript).
    public static boolean matchesElement(androidx.renderscript.Allocation allocation, androidx.renderscript.Element element) {
        return allocation.getType().getElement().isCompatible(element);
    }

    public static String concat(String start, Object value, String end) {
        return start + value + end;
    }
}
