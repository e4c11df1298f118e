// Stand-in for androidx.core's Pools.SimplePool, as a top-level class: only the members this app calls.
package androidx.core.util;

public class SimplePool {
    public final Object[] mPool;

    public SimplePool(int maxPoolSize) {
        mPool = new Object[maxPoolSize];
    }
}
