// Stand-in for Material's CarouselLayoutManager: q = orientation helper, E0 = horizontal,
// F0 = right-to-left, a = scroll vector towards a position.
package com.google.android.material.carousel;

import android.graphics.PointF;
import android.view.View;

import app.carousel.CarouselScrollHelper;
import com.google.android.material.carousel.CarouselOrientationHelper;

public class CarouselLayoutManager extends androidx.recyclerview.widget.LayoutManager {
    public CarouselOrientationHelper q = new CarouselScrollHelper(this, 0);

    public boolean E0() {
        return q.orientation == 0;
    }

    public boolean F0() {
        return E0() && recyclerView != null && recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public PointF a(int position) {
        return E0() ? new PointF(F0() ? -1 : 1, 0) : new PointF(0, 1);
    }
}
