// Stand-in for androidx.arch.core.internal.SafeIterableMap: only the members this app calls.
package androidx.arch.core.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap {
    public final ArrayList<Map.Entry> entries = new ArrayList<>();
    public final WeakHashMap iterators = new WeakHashMap();

    /** Returns the value already stored under key, or adds the entry and returns null. */
    public Object putIfAbsent(Object key, Object value) {
        for (Map.Entry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        entries.add(new AbstractMap.SimpleImmutableEntry(key, value));
        return null;
    }
}
