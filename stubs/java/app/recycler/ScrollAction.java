// Stand-in for RecyclerView.SmoothScroller.Action: changed marks a new scroll to run.
package app.recycler;

import android.view.animation.Interpolator;

public class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
