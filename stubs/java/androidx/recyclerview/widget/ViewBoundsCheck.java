// Stand-in for RecyclerView's ViewBoundsCheck: only its nested Callback.
package androidx.recyclerview.widget;

import android.view.View;

public class ViewBoundsCheck {
    /** Stand-in for ViewBoundsCheck.Callback. */
    public interface Callback {
        View getChildAt(int index);

        int getParentStart();

        int getParentEnd();

        int getChildStart(View view);

        int getChildEnd(View view);
    }
}
