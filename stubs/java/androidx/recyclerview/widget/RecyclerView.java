// Stand-in for androidx.recyclerview.widget.RecyclerView: only the members this app calls
// (l = layout manager, u = layout frozen).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.list.RecyclerLayout;

public class RecyclerView extends ViewGroup {
    public RecyclerLayout l;
    public boolean u;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerLayout getLayoutManager() {
        return l;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (l != null) {
            l.n = right - left;
            l.o = bottom - top;
        }
    }
}
