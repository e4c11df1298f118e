/*
 * Deletes one bundle in the background. doInBackground builds base/bundles/{id}?lang=… with the id
 * escaped by Uri.encode and sends it through the shared client's requestChecked, and ResultTask
 * hands the HttpResponse to the listener.
 */
package app.network;

import android.net.Uri;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import http.HttpResponse;

import java.net.URL;
import java.util.Locale;

import ui.packages.PackageOperationCallback;

public final class BundleDeleteTask extends ResultTask {
    public final String bundleId;
    public final URL baseUrl;

    public BundleDeleteTask(URL baseUrl, String bundleId, ResultListener callback) {
        super(callback);
        this.baseUrl = baseUrl;
        this.bundleId = bundleId;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ApiClient client = TrustConceptApp.config;
        URL url = this.baseUrl;
        String bundleId = this.bundleId;

        try {
            String urlString = url.toString();
            urlString = String.format(Locale.US, "%s/bundles/%s?lang=%s", urlString, Uri.encode(bundleId), client.language);
            String[] headers = new String[]{"Content-Type: application/json"};
            // A base URL on another host yields code -100 from requestChecked; any exception here
            // yields -2.
            return client.requestChecked("DELETE", urlString, headers, null);
        } catch (Exception e) {
            return new HttpResponse(-2);
        }
    }
}
