// Stand-in for RecyclerView.ItemDecoration (nested in RecyclerView in the library), as a top-level
// class: only the members this app calls.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class ItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}
