// Stand-in for Material's CarouselOrientationHelper: only the members this app calls.
package app.scroll;

public abstract class ScrollHelperBase {
    public final int orientation;

    public ScrollHelperBase(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getParentBottom();

    public abstract int getParentLeft();

    public abstract int getParentRight();

    public abstract int getParentStart();

    public abstract int getParentTop();
}
