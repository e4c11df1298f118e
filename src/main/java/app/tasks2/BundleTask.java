/*
 * In mode 0, fetches a bundle from the API in the background and maps the HTTP response and its
 * JSON to a CheckResult code. Any other mode stores the payload bytes as the image in the shared
 * config and runs a stamp check. In both cases onPostExecute hands the result to the callback on
 * the UI thread.
 */
package app.tasks2;

import android.os.AsyncTask;

import http.HttpResponse;
import app.network.ApiClient;
import app.network.CheckResult;
import app.network.Stamp;
import app.util.AppLog;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.io.Serializable;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a bundle check (mode 0) or a stamp check of a stored image (other modes) in the background
 * and hands the result to the callback in onPostExecute.
 */
public final class BundleTask extends AsyncTask<Void, Void, CheckResult>
{
    public final int mode;

    public final Serializable payload;
    public final ResultCallback callback;

    /**
     * Creates a new task instance.
     */
    public BundleTask(final Serializable payload, final ResultCallback callback, final int mode)
    {
        this.mode = mode;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Asynchronously perform the API action.
     */
    @Override
    public final CheckResult doInBackground(final Void... params)
    {
        switch(mode)
        {
            // Result codes: 1 for status 200 with taxProduct, carrying a Stamp; 2 for status 200
            // without taxProduct; 3 for a 404; 4 for a blank body or invalid JSON; 5 for any other
            // status.
            case 0:
            {
                final ApiClient config = TrustConceptApp.config;
                final String bundleId = (String)payload;
                HttpResponse response;

                try
                {
                    // The bundle id is appended as the last path segment, and the current config
                    // language as the lang query value.
                    response = config.requestChecked("GET",
                            "https://" + config.apiHost
                            + "/codemgmt.server/rest/v1/tenants/TENANT_ID/repos/REPO_ID/bundles/"
                            + bundleId + "?lang=" + config.language, new String[]{"Content-Type:application/json"}, null);
                }
                catch (final MalformedURLException e)
                {
                    // -2 is neither 200 nor 404, so a malformed URL is logged and ends as result
                    // 5.
                    response = new HttpResponse(-2);
                }

                final int statusCode = response.code;
                CheckResult result;

                if (statusCode != 200)
                {
                    if (statusCode != 404)
                    {
                        AppLog.d("ResponseError: code: " + statusCode + " location: checkBundle(" + bundleId + ")");
                        result = new CheckResult(5);
                    }
                    else
                    {
                        result = new CheckResult(3);
                    }
                }
                else
                {
                    final String body = response.getBody();

                    if (ApiClient.isBlank(body))
                    {
                        result = new CheckResult(4);
                    }
                    else
                    {
                        try
                        {
                            final JSONObject object = new JSONObject(body);

                            if (!object.has("taxProduct"))
                            {
                                result = new CheckResult(2);
                            }
                            else
                            {
                                final JSONObject taxProduct = object.getJSONObject("taxProduct");
                                // brandPictureURL is optional. When it is null,
                                // ProductFragmentBase starts no download and just hides the
                                // progress view.
                                final String brandPictureUrl = taxProduct.has("brandPictureURL")
                                        ? taxProduct.getString("brandPictureURL") : null;
                                // displayData is read from the top-level object, not from
                                // taxProduct. If it is missing, getJSONArray throws a
                                // JSONException and the result becomes 4.
                                result = new CheckResult(1, Stamp.parse(bundleId, object.getJSONArray("displayData"), brandPictureUrl));
                            }
                        }
                        catch (final JSONException e)
                        {
                            AppLog.d("checkBundle(" + bundleId + ") has failed! Details: " + e.getMessage());
                            result = new CheckResult(4);
                        }
                    }
                }

                return result;
            }
            default:
                // In this mode the payload must be a byte array; it replaces any image already
                // held in the shared config.
                TrustConceptApp.config.image = (byte[])payload;
                return TrustConceptApp.config.checkStamp("000000000");
        }
    }

    /**
     * Receive result of the request via callback.
     */
    @Override
    public final void onPostExecute(final CheckResult result)
    {
        // With no callback the result is simply dropped.
        if (callback != null)
        {
            callback.onResult(result);
        }
    }
}
