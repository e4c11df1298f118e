// Stand-in for androidx.customview's ViewDragHelper: moves the captured view along its settle
// scroller; continueSettling is false once the view has arrived.
package app.drag;

import android.view.View;
import android.widget.OverScroller;

public class DragHelper {
    public final View capturedView;
    public final OverScroller scroller;

    public DragHelper(View capturedView) {
        this.capturedView = capturedView;
        scroller = new OverScroller(capturedView.getContext());
    }

    public boolean continueSettling() {
        if (!scroller.computeScrollOffset()) {
            return false;
        }
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        return true;
    }
}
