// Stand-in for RecyclerView.SmoothScroller.Action (nested in the library), as a top-level class:
// changed marks a new scroll to run.
package androidx.recyclerview.widget;

import android.view.animation.Interpolator;

public class Action {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
