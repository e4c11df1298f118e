// Stand-in for Material's ExtendedFloatingActionButton.Size: x = height, v = width, n/C = start/end
// padding, p = layout params.
package U0;

import android.view.ViewGroup;

public interface a_2 {
    int x();

    int v();

    int n();

    int C();

    ViewGroup.LayoutParams p();
}
