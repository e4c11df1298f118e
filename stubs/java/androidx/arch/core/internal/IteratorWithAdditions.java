// Stand-in for androidx.arch.core's SafeIterableMap.IteratorWithAdditions, as a top-level class: an
// iterator that also sees entries added while it runs.
package androidx.arch.core.internal;

import java.util.Iterator;

public class IteratorWithAdditions implements Iterator {
    private final SafeIterableMap map;
    private int index;

    public IteratorWithAdditions(SafeIterableMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.entries.size();
    }

    @Override
    public Object next() {
        return map.entries.get(index++);
    }
}
