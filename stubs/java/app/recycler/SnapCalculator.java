// Stand-in for RecyclerView's SnapHelper: only the members this app calls.
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.RecyclerLayout;

public abstract class SnapCalculator {
    public RecyclerView recyclerView;

    public abstract int[] calculateDistanceToFinalSnap(RecyclerLayout layoutManager, View targetView);
}
