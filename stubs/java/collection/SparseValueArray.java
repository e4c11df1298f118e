// Stand-in for androidx.collection's SparseArrayCompat: size entries held in values.
package collection;

public class SparseValueArray {
    public int size;
    public Object[] values = new Object[10];
}
