// Stand-in for RecyclerView's SnapHelper: only the members this app calls.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper {
    public RecyclerView recyclerView;

    public abstract int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView);
}
