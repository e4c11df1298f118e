/*
 * Reports parent edges in pixels from a `CarouselLayoutManager`, with the edge rule chosen by
 * `mode`. Mode 0 inset left and right by `E()` and `F()` and uses 0 for top and start. Any other
 * mode uses 0 for left, `G()` for top, subtracts `D()` from `o` for bottom and picks start by
 * `F0()`.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselOrientationHelper;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollHelper extends CarouselOrientationHelper
{
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselScrollHelper(CarouselLayoutManager carousellayoutmanager, int i)
    {
        // The superclass gets the opposite value: mode 1 passes 0 and any other mode passes 1.
        super(i == 1 ? 0 : 1);
        mode = i;
        layoutManager = carousellayoutmanager;
    }

    @Override
    public final int getParentBottom()
    {
        switch (mode)
        {
        default:
            return layoutManager.o - layoutManager.D();

        case 0:
            return layoutManager.o;
        }
    }

    @Override
    public final int getParentLeft()
    {
        switch (mode)
        {
        default:
            return 0;

        case 0:
            return layoutManager.E();
        }
    }

    @Override
    public final int getParentRight()
    {
        switch (mode)
        {
        default:
            return layoutManager.n;

        case 0:
            return layoutManager.n - layoutManager.F();
        }
    }

    @Override
    public final int getParentStart()
    {
        switch (mode)
        {
        default:
            // Start is the right edge `n` when `F0()` is true and 0 otherwise.
            return layoutManager.F0() ? layoutManager.n : 0;

        case 0:
            return 0;
        }
    }

    @Override
    public final int getParentTop()
    {
        switch (mode)
        {
        default:
            return layoutManager.G();

        case 0:
            return 0;
        }
    }
}
