// Stand-in for RecyclerView's ViewBoundsCheck.Callback: A = child at, d/c = parent start/end,
// q/j = child start/end.
package b0;

import android.view.View;

public interface f0_2 {
    View A(int index);

    int d();

    int c();

    int q(View child);

    int j(View child);
}
