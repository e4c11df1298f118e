// Stand-in for Material's AppBarLayout: g = last window insets, u = status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import I.z0_2;

public class AppBarLayout extends LinearLayout {
    public z0_2 g;
    public Drawable u;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return g != null && g.insets != null ? g.insets.getSystemWindowInsetTop() : 0;
    }
}
