/*
 * Picks a platform-specific view helper once, by SDK level, in the static initializer, and
 * forwards layout-bound and transition-visibility calls to it. It also defines an indexed Float
 * property named translationAlpha.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.transition.IndexedProperty;
import androidx.transition.ViewUtilsApi22;
import androidx.transition.ViewUtilsApi23;
import androidx.transition.ViewUtilsApi29;
import androidx.transition.ViewUtilsBase;

public abstract class ViewUtils {

    public static ViewUtilsBase impl;
    public static final IndexedProperty TRANSLATION_ALPHA;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // Levels are checked from newest to oldest, so SDK 26 takes the 23 branch and SDK 21 gets
        // the base helper.
        if (sdkInt >= 29) {
            impl = new ViewUtilsApi29();
        } else if (sdkInt >= 23) {
            impl = new ViewUtilsApi23();
        } else if (sdkInt >= 22) {
            impl = new ViewUtilsApi22();
        } else {
            impl = new ViewUtilsBase();
        }
        TRANSLATION_ALPHA = new IndexedProperty(Float.class, "translationAlpha", 9);
        new IndexedProperty(Rect.class, "clipBounds", 10);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }
}
