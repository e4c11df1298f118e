// Stand-in for Material's CarouselOrientationHelper: only the members this app calls.
package com.google.android.material.carousel;

public abstract class CarouselOrientationHelper {
    public final int orientation;

    public CarouselOrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getParentBottom();

    public abstract int getParentLeft();

    public abstract int getParentRight();

    public abstract int getParentStart();

    public abstract int getParentTop();
}
