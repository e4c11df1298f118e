// Stand-in for androidx.core's WindowInsetsCompat over the framework insets.
package I;

import android.view.WindowInsets;

import java.util.Objects;

public final class z0_2 {
    public final WindowInsets insets;

    public z0_2(WindowInsets insets) {
        this.insets = insets;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z0_2 && Objects.equals(insets, ((z0_2) other).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
