// Stand-in for androidx.collection's LongSparseArray, on the framework's.
package app.collection;

import android.util.LongSparseArray;

public class LongKeyArray extends LongSparseArray {
}
