// Stand-in for Material's ExtendedFloatingActionButton and its nested Size: z/A = extended start/end padding.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    /** Stand-in for ExtendedFloatingActionButton.Size. */
    public interface Size {
        int getHeight();

        int getWidth();

        int getPaddingStart();

        int getPaddingEnd();

        ViewGroup.LayoutParams getLayoutParams();
    }

    public int z;
    public int A;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
        z = getPaddingStart();
        A = getPaddingEnd();
    }

    /** Padding beside the 24 dp icon when collapsed into a square as high as the button. */
    public int getCollapsedPadding() {
        // Uses a fixed 24 dp icon, where the library uses its collapsed size and icon size. At
        // density 2 and height 112: (112 - 48) / 2 = 32.
        return (getMeasuredHeight() - Math.round(24 * getResources().getDisplayMetrics().density)) / 2;
    }
}
