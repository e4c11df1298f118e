// Stand-in for androidx.core's ResourcesCompat.FontCallback: only the members this app calls.
package app.font;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontLoaded(Typeface typeface);

    void onFontFailed(int reason);
}
