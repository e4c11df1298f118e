// Stand-in for androidx.recyclerview.widget.RecyclerView: only the members this app calls
// (u = layout frozen).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public LayoutManager mLayout;
    public boolean u;

    public RecyclerView(Context context) {
        super(context);
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Unlike RecyclerView, this lays out no children and only records the size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mLayout != null) {
            mLayout.n = right - left;
            mLayout.o = bottom - top;
        }
    }
}
