// Stand-in for androidx.collection.LongSparseArray, on the framework's.
package androidx.collection;

public class LongSparseArray extends android.util.LongSparseArray {
}
