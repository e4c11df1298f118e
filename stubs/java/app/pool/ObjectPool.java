// Stand-in for androidx.core's Pools.SimplePool: only the members this app calls.
package app.pool;

public class ObjectPool {
    public final Object[] pool;

    public ObjectPool(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }
}
