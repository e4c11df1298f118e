/*
 * Static helper that passes styled attribute data for a coordinator layout on to
 * saveAttributeDataForStyleable. It fixes the default style attribute and passes 0 as the default
 * style resource.
 */
package app.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorLayoutUtils {

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attrSet,
                                               TypedArray array) {
        // 2130903348 is the default style attribute
        coordinatorLayout.saveAttributeDataForStyleable(
                context, attrs, attrSet, array, 2130903348, 0);
    }
}
