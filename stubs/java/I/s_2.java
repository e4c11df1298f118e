// Stand-in for androidx.core's OnApplyWindowInsetsListener: s = onApplyWindowInsets.
package I;

import android.view.View;

public interface s_2 {
    z0_2 s(View view, z0_2 insets);
}
