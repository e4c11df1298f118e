// Stand-in for Material's SwipeDismissBehavior: viewDragHelper = its drag helper.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
}
