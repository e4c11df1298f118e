/*
 * Runs one of three requests on a background thread, chosen by mode: 0 posts the plain text
 * COMPLETED to /status, 1 gets /reduced/items, and any other value gets /reduced. Each request
 * carries the client's language as lang. The shared client's requestChecked sends it, and the
 * result reaches the listener via ResultTask.
 */
package app.network;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import http.HttpResponse;

import java.net.URL;
import java.util.Locale;

public final class ItemRequestTask extends ResultTask {
    public final int mode;
    public final URL baseUrl;

    public ItemRequestTask(URL baseUrl, ResultListener listener, int mode) {
        super(listener);
        this.mode = mode;
        this.baseUrl = baseUrl;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HttpResponse response = null;
        switch(mode) {
            case 0:
                {
                    ApiClient client = TrustConceptApp.config;
                    URL url = baseUrl;
                    try {
                        String urlString = url.toString() + String.format(Locale.US, "/status?lang=%s", client.language);
                        String[] headers = new String[]{"Content-Type: text/plain; charset=UTF-8"};
                        return client.requestChecked("POST", urlString, headers, "COMPLETED");
                    } catch (Exception e) {
                        response = new HttpResponse(-2);
                        // Each case returns on success; this break keeps a failure from falling
                        // through into the next case's request.
                        break;
                    }
                }
            case 1:
                {
                    ApiClient client = TrustConceptApp.config;
                    URL url = baseUrl;
                    try {
                        String urlString = url.toString() + String.format(Locale.US, "/reduced/items?lang=%s", client.language);
                        // A null header array is fine, because authorizedRequest then sends only
                        // the Authorization header.
                        return client.requestChecked("GET", urlString, null, null);
                    } catch (Exception e) {
                        response = new HttpResponse(-2);
                        break;

                    }
                }
             default:
                    ApiClient client = TrustConceptApp.config;
                    URL url = baseUrl;
                    try {
                        String urlString = url.toString();
                        urlString = String.format(Locale.US, "%s/reduced?lang=%s", urlString, client.language);
                        return client.requestChecked("GET", urlString, null, null);
                    } catch (Exception e) {
                        response = new HttpResponse(-2);
                    }
        }
        // Only reached after an exception, so the listener then gets code -2.
        return response;
    }
}
