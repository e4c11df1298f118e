/*
 * Smooth-scrolls a RecyclerView in one of two ways, picked by `mode`. In mode 0 the scroll vector
 * comes from a `CarouselLayoutManager` and no extra offset is added to make the target visible. In
 * mode 1 a `SnapHelper` computes the distance to the snap point, and the scroll is fast and capped
 * in time. Every overridden method falls back to `LinearSmoothScroller` for modes that it does not
 * handle.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.Action;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller
{
    // 0: target is a CarouselLayoutManager, 1: target is a SnapHelper
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode: a CarouselLayoutManager for 0 and a SnapHelper for 1.
     * Otherwise the casts below throw ClassCastException.
     */
    public CarouselSmoothScroller(Object target, Context context, int mode)
    {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i)
    {
        switch (mode)
        {
        default:
            return super.calculateDxToMakeVisible(view, i);

        // In mode 0 the cast and `getClass()` throw if the target is null or of the wrong type;
        // otherwise the offset is 0.
        case 0:
            ((CarouselLayoutManager)target).getClass();
            break;
        }
        return 0;
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i)
    {
        switch (mode)
        {
        default:
            return super.calculateDyToMakeVisible(view, i);

        case 0:
            ((CarouselLayoutManager)target).getClass();
            break;
        }
        return 0;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displaymetrics)
    {
        switch (mode)
        {
        default:
            return super.calculateSpeedPerPixel(displaymetrics);

        case 1:
            // At 480 dpi this gives 100 / 480 ≈ 0.208 ms per pixel.
            return 100F / (float)displaymetrics.densityDpi;
        }
    }

    @Override
    public int calculateTimeForScrolling(int i)
    {
        switch (mode)
        {
        default:
            return super.calculateTimeForScrolling(i);

        case 1:
            // Caps the scroll time at 100 ms however far the view has to move.
            return Math.min(100, super.calculateTimeForScrolling(i));
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i)
    {
        switch (mode)
        {
        default:
            return super.computeScrollVectorForPosition(i);

        case 0:
            // The scroll direction comes from the carousel layout manager's `a(i)` for position
            // `i`.
            return ((CarouselLayoutManager)target).a(i);
        }
    }

    @Override
    public void onTargetFound(View view, Action scrollaction)
    {
        switch (mode)
        {
        default:
            super.onTargetFound(view, scrollaction);
            return;

        case 1:
            SnapHelper snapcalculator = (SnapHelper)target;
            // Element 0 is the x distance to the snap point and element 1 is the y distance.
            int distances[] = snapcalculator.calculateDistanceToFinalSnap(snapcalculator.recyclerView.getLayoutManager(), view);
            int i = distances[0];
            int j = distances[1];
            // Convert the scrolling time into a deceleration time
            int k = (int)Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(i), Math.abs(j))) / 0.3356);
            // A zero distance gives a time of 0, and then the action is left unchanged.
            if (k > 0)
            {
                DecelerateInterpolator interpolator = decelerateInterpolator;
                scrollaction.dx = i;
                scrollaction.dy = j;
                scrollaction.duration = k;
                scrollaction.interpolator = interpolator;
                scrollaction.changed = true;
            }
            return;
        }
    }
}
