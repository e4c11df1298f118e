// Stand-in for Material's TextDrawableHelper and its nested TextDrawableDelegate: only the members
// this app calls.
package com.google.android.material.internal;

import java.lang.ref.WeakReference;

public class TextDrawableHelper {
    /** Stand-in for TextDrawableHelper.TextDrawableDelegate. */
    public interface TextDrawableDelegate {
    }

    public boolean widthDirty = true;
    public WeakReference delegateRef;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        delegateRef = new WeakReference(delegate);
    }
}
