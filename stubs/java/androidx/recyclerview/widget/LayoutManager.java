// Stand-in for RecyclerView.LayoutManager (nested in RecyclerView in the library), as a top-level
// class: n/o = width/height, D/E/F/G = bottom/left/right/top padding of the attached RecyclerView.
package androidx.recyclerview.widget;

import android.util.Log;
import android.view.View;

public class LayoutManager {
    public RecyclerView recyclerView;
    public int n;
    public int o;

    public int D() {
        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    public int E() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int F() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    public int G() {
        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public View getChildAt(int index) {
        // Counts hidden children too, unlike the library, which skips views hidden during
        // animations.
        return recyclerView != null ? recyclerView.getChildAt(index) : null;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        Log.e("RecyclerView", "You must override smoothScrollToPosition to support smooth scrolling");
    }
}
