/*
 * Posts {"bundleId": …} in the background to a bundles URL built from baseUrl and the client's
 * language. The shared client's requestChecked sends it, and ResultTask delivers the HttpResponse
 * to the listener.
 */
package app.network;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import http.HttpResponse;

import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

public final class BundleTask extends ResultTask {
    public final int mode;
    public final String bundleId;
    public final String itemId;
    public final URL baseUrl;

    public BundleTask(int mode, URL baseUrl, String bundleId, String itemId, ResultListener listener) {
        super(listener);
        this.mode = mode;
        this.baseUrl = baseUrl;
        this.bundleId = bundleId;
        this.itemId = itemId;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ApiClient client = TrustConceptApp.config;
        URL url = this.baseUrl;
        String bundleId = this.bundleId;
        String itemId = this.itemId;

        String urlString;
        try {
            urlString = url.toString();
            if (this.mode == 0) {
                urlString = urlString + "/items/" + itemId;
            }

            urlString = String.format(Locale.US, "%s/bundles?lang=%s", urlString, client.language);
            String[] headers = new String[]{"Content-Type: application/json"};
            JSONObject body = new JSONObject();
            body.put("bundleId", bundleId);
            return client.requestChecked("POST", urlString, headers, body.toString());
        } catch (Exception e) {
            // Exceptions, such as a malformed URL or a JSON failure, become code -2.
            return new HttpResponse(-2);
        }
    }
}
