// Stand-in for androidx.webkit's force-dark helpers, on the framework WebView.
package app.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewHelper {
    public static void enableDarkView(WebView view) {
        view.setForceDarkAllowed(true);
    }

    public static void enableDarkSettings(WebSettings settings) {
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
