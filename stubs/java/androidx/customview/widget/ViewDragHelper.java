// Stand-in for androidx.customview's ViewDragHelper: moves the captured view along its settle
// scroller; continueSettling is false once the view has arrived.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

public class ViewDragHelper {
    public final View capturedView;
    public final OverScroller scroller;

    public ViewDragHelper(View capturedView) {
        this.capturedView = capturedView;
        scroller = new OverScroller(capturedView.getContext());
    }

    /**
     * Unlike ViewDragHelper, no callback hears the moves or the settle ending.
     */
    public boolean continueSettling() {
        if (!scroller.computeScrollOffset()) {
            return false;
        }
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        return true;
    }
}
