/*
 * Builds a circular ripple background: a white oval inset by insetPx on every side is the ripple
 * content, and the ripple color comes from a theme attribute looked up through AppLog, or is
 * transparent when that lookup yields nothing.
 */
package ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import app.util.AppLog;

public abstract class RippleBackgrounds {

    public static Drawable createRippleBackground(Context context, int insetPx) {
        return buildRippleBackground(context, insetPx);
    }

    private static Drawable buildRippleBackground(Context context, int insetPx) {
        GradientDrawable oval = new GradientDrawable();
        oval.setColor(0xFFFFFFFF);
        oval.setShape(GradientDrawable.OVAL);

        // Equal insets on all four sides make the content the view bounds shrunk by insetPx each
        // way.
        InsetDrawable inset = new InsetDrawable(oval,
                insetPx,
                insetPx,
                insetPx,
                insetPx);

        ColorStateList fallbackRippleColor=ColorStateList.valueOf(Color.TRANSPARENT) ;

        TypedValue tv = AppLog.resolveAttribute(context, 2130903267);
        ColorStateList themeRippleColor = null;
        if (tv != null) {
            // A non-zero resource id is loaded as a color state list; otherwise tv.data is used
            // directly as one color.
            if (tv.resourceId != 0) {
                themeRippleColor = AppLog.getColorStateList(context, tv.resourceId);
            } else {
                themeRippleColor = ColorStateList.valueOf(tv.data);
            }
        }

        ColorStateList rippleColor = (themeRippleColor != null) ? themeRippleColor : fallbackRippleColor;
        // With a null mask the ripple is clipped to the inset oval content.
        return new RippleDrawable(rippleColor, null, inset);
    }

}
