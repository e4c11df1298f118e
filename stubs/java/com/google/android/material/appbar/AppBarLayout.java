// Stand-in for Material's AppBarLayout: g = last window insets, u = status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat g;
    public Drawable u;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return g != null && g.insets != null ? g.insets.getSystemWindowInsetTop() : 0;
    }
}
