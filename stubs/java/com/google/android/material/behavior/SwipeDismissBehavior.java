// Stand-in for Material's SwipeDismissBehavior: a = its drag helper.
package com.google.android.material.behavior;

import app.drag.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper a;
}
