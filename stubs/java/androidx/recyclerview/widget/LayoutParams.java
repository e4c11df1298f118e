// Stand-in for RecyclerView.LayoutParams (nested in RecyclerView in the library), as a top-level
// class: mDecorInsets = the item decoration insets.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect mDecorInsets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
