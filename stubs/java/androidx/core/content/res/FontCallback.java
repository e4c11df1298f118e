// Stand-in for androidx.core's ResourcesCompat.FontCallback, as a top-level interface: only the members this app calls.
package androidx.core.content.res;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFontRetrievalFailed(int reason);
}
