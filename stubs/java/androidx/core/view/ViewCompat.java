// Stand-in for androidx.core.view.ViewCompat: only the members this app calls.
package androidx.core.view;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap viewRegistry = new WeakHashMap();
}
