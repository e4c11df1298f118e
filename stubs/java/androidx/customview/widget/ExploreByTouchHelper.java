// Stand-in for androidx.customview's ExploreByTouchHelper: only the members this app calls.
package androidx.customview.widget;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

/**
 * Extends View.AccessibilityDelegate in this stub; the androidx class extends
 * AccessibilityDelegateCompat.
 */
public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {
    public final View host;

    public ExploreByTouchHelper(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViewIds(ArrayList ids);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);
}
