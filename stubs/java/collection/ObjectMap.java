// Stand-in for androidx.collection's ArrayMap.
package collection;

import java.util.HashMap;

public class ObjectMap extends HashMap {
}
