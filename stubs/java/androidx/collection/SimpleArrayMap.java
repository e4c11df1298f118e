// Stand-in for androidx.collection.SimpleArrayMap (getOrDefault, put).
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap extends HashMap {
}
