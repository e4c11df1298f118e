// Stand-in for RecyclerView's SnapHelper: only the members this app calls.
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LayoutManager;

public abstract class SnapCalculator {
    public RecyclerView recyclerView;

    public abstract int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView);
}
