// Stand-in for RecyclerView's LinearSmoothScroller with no scrolling layout manager attached:
// views need no offset and there is no scroll vector.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LinearSmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private final DisplayMetrics displayMetrics;
    private float millisPerPixel = -1;

    public LinearSmoothScroller(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25F / displayMetrics.densityDpi;
    }

    public int calculateTimeForScrolling(int dx) {
        if (millisPerPixel < 0) {
            millisPerPixel = calculateSpeedPerPixel(displayMetrics);
        }
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }

    public void onTargetFound(View targetView, Action action) {
        int dx = calculateDxToMakeVisible(targetView, 0);
        int dy = calculateDyToMakeVisible(targetView, 0);
        int time = (int) Math.ceil(calculateTimeForScrolling((int) Math.sqrt(dx * dx + dy * dy)) / .3356);
        // With both offsets 0 from this stub, the distance is 0 and time is 0, so the action is
        // never changed; the library sets a decelerating scroll whenever the target is any pixels
        // off.
        if (time > 0) {
            action.dx = -dx;
            action.dy = -dy;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
