// Stand-in for androidx.collection.SparseArrayCompat: size entries held in values.
package androidx.collection;

public class SparseArrayCompat {
    public int size;
    public Object[] values = new Object[10];
}
