// Stand-in for androidx.transition's ViewUtilsBase: only the members this app calls.
package androidx.transition;

import android.view.View;

public class ViewUtilsBase {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    /**
     * Runs setVisibility's callbacks, whereas androidx sets only the view's flag bits.
     */
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
