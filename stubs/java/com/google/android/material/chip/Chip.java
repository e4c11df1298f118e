// Stand-in for com.google.android.material.chip.Chip: chipDrawable = chip drawable, h = close icon click
// listener, c() = has a close icon, a(chip) = close icon bounds, w = shared empty rect.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    public static final Rect w = new Rect();
    public ChipDrawable chipDrawable;
    public View.OnClickListener h;

    public Chip(Context context) {
        super(context);
    }

    public boolean c() {
        return chipDrawable != null && chipDrawable.closeIcon != null;
    }

    /** The close icon sits at the end of the chip, as wide as the chip is high. */
    public static Rect a(Chip chip) {
        int size = chip.getHeight();
        return new Rect(chip.getWidth() - size, 0, chip.getWidth(), size);
    }

    public CharSequence getCloseIconContentDescription() {
        return chipDrawable != null ? chipDrawable.closeIconContentDescription : null;
    }
}
