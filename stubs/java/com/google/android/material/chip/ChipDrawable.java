// Stand-in for Material's ChipDrawable: only the members this app calls.
package com.google.android.material.chip;

import android.graphics.drawable.Drawable;

import com.google.android.material.internal.TextDrawableHelper;

public abstract class ChipDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    public boolean closeIconVisible;
    public Drawable closeIcon;
    public CharSequence closeIconContentDescription;
    public boolean drawText;
    public CharSequence text;

    /** Text size changed: bounds depend on the text width. */
    public void onTextSizeChange() {
        // Equal bounds change nothing; the library re-measures and redraws.
        setBounds(getBounds());
    }
}
