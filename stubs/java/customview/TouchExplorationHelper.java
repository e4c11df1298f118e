// Stand-in for androidx.customview's ExploreByTouchHelper: only the members this app calls.
package customview;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

public abstract class TouchExplorationHelper extends View.AccessibilityDelegate {
    public final View host;

    public TouchExplorationHelper(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViewIds(ArrayList ids);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);
}
