// Stand-in for androidx.arch.core's iterator that also sees entries added while it runs.
package app.collection;

import java.util.Iterator;

public class AdditionsIterator implements Iterator {
    private final IterableMap map;
    private int index;

    public AdditionsIterator(IterableMap map) {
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
