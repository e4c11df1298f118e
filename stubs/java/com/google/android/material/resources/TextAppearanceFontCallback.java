// Stand-in for com.google.android.material.resources.TextAppearanceFontCallback.
package com.google.android.material.resources;

public abstract class TextAppearanceFontCallback {
    /**
     * Empty here; abstract in the library.
     */
    public void onFontRetrievalFailed(int reason) {
    }

    public void onFontRetrieved(android.graphics.Typeface typeface, boolean fontResolvedSynchronously) {
    }
}
