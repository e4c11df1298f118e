// Stand-in for androidx.collection's SimpleArrayMap (getOrDefault, put).
package app.collection;

import java.util.HashMap;

public class SimpleMap extends HashMap {
}
