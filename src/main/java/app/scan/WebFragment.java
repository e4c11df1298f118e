package app.scan;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.webview.WebViewHelper;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Shows a web page from the url argument.
 */
public class WebFragment extends Fragment
{

    /**
     * Builds the view and loads the page.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to.  The fragment should not add the view itself,
     *                  but this can be used to generate the LayoutParams of the view.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     *
     * @return View with the web page.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View fragment = inflater.inflate(R.layout.web_view, container, false);

        final WebView webView = (WebView) fragment.findViewById(R.id.web_view);

        final Bundle arguments = mArguments;
        // Without arguments the fragment returns null and the inflated layout is discarded.
        if (arguments == null)
            return null;

        String dark = "";

        // dark page theme if the app runs in night mode
        final int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
        {
            // Below Android 10 the page is asked for its dark variant through "?black" with
            // JavaScript on. From Android 10 the helper switches the web view itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            {
                // older versions request the dark page variant through the url
                webView.getSettings().setJavaScriptEnabled(true);
                dark = "?black";
            }
            else
            {
                WebViewHelper.enableDarkView(webView);
                final WebSettings settings = webView.getSettings();
                WebViewHelper.enableDarkSettings(settings);
            }
        }

        final String url = arguments.getString("url");

        // A null url leaves the web view empty.
        if (url != null)
        {
            webView.loadUrl(url + dark);
        }

        return fragment;
    }
}
