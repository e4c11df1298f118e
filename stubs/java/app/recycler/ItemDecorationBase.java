// Stand-in for RecyclerView.ItemDecoration: only the members this app calls.
package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}
