// Stand-in for androidx.core's ViewCompat: only the members this app calls.
package app.view;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap viewRegistry = new WeakHashMap();
}
