/*
 * Holds the packages screen state and turns each scanned string into a server request. submitUrl
 * is the entry point: text that is not a valid URL is taken as a package code and added to the
 * open PackProcess, or removed from it when prefetched is true. A URL is checked against the open
 * process and the configured API host and path, then fetched with a PickingProcessCallback. Task
 * callbacks write back to stateData (the PackProcess), messages (AlertDialogConfig values to
 * show), loading and actionEnabled. Every request path in submitUrl and fetchPackages sets loading
 * true first, and a true loading value blocks further scans until a callback clears it.
 */
package ui.packages;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.URLUtil;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.callback.PickingProcessCallback;
import app.ui.DismissClickListener;
import http.HttpResponse;
import app.network.BundleDeleteTask;
import app.network.BundleTask;
import app.network.ItemRequestTask;
import app.network.ResultListener;
import app.order.OrderItem;
import app.order.PackProcess;
import app.util.AppLog;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivonix.android.taxstamp.montenegro.R;

public final class PackagesViewModel extends AndroidViewModel {

    /**
     * Passed as the target to BundleTask, BundleDeleteTask and the item fetch in fetchPackages.
     */
    public URL serverUrl;

    /**
     * Holds the open PackProcess, or null when none is open; DialogClickListener sets it back to
     * null.
     */
    public final MutableLiveData stateData = new MutableLiveData();

    public final MutableLiveData messages = new MutableLiveData();

    /**
     * Boolean, or null before the first set; a true value makes submitUrl ignore scans.
     */
    public final MutableLiveData loading = new MutableLiveData();

    public final MutableLiveData actionEnabled = new MutableLiveData();

    /**
     * Picks the action for a scanned package code: false adds it, true removes it with
     * BundleDeleteTask.
     */
    public boolean prefetched = false;

    public PackagesViewModel(Application application) {
        super(application);
    }

    /**
     * Marks loading, disables actions and requests the item list with ItemRequestTask argument 1;
     * the kind 1 PackageOperationCallback then replaces the items and clears loading.
     */
    public static void fetchPackages(PackagesViewModel viewModel, String packageName, int operation) {
        setLoading(viewModel, true);
        viewModel.actionEnabled.setValue(false);

        ResultListener listener = new PackageOperationCallback(viewModel, packageName, operation, 1);
        new ItemRequestTask(viewModel.serverUrl, listener, 1).execute();
    }

    /**
     * Writes only when the value changes and returns whether it wrote. Example: null then true
     * writes and returns true; true then true returns false.
     */
    public static boolean setLoading(PackagesViewModel viewModel, boolean loading) {
        Boolean isLoading = (Boolean) viewModel.loading.getValue();

        if (isLoading == null || isLoading != loading) {
            viewModel.loading.setValue(loading);
            return true;
        }

        return false;
    }

    public final void handleJsonError(JSONException e, String location) {
        Application application = getApplication();
        Context context = application.getApplicationContext();
        AlertDialogConfig messageToDisplay =
                new AlertDialogConfig(
                        context.getString(R.string.error_title),
                        2,
                        context.getString(R.string.msg_invalid_response)
                );
        messages.setValue(messageToDisplay);

        // The exception text and location tag go only to the log, while the user sees a generic
        // invalid-response message.
        String exceptionMessage = e.getMessage();
        AppLog.log(exceptionMessage + " location: " + location);
    }

    public final void handlePickingProcessStatus(String action) {
        int messageId;

        // REQUESTED and APPROVED show nothing; any unlisted action is logged and shown as an
        // unknown state, like the other statuses with style 1.
        switch (action) {
            case "ACCEPTED": {
                messageId = R.string.msg_process_accepted;
                break;
            }
            case "ACTIVATED": {
                messageId = R.string.msg_process_activated;
                break;
            }
            case "REQUESTED":
            case "APPROVED":
                return;
            case "COMPLETED": {
                messageId = R.string.msg_process_completed;
                break;
            }
            default: {
                AppLog.log("handlePickingProcessStatus(): Unknown picking process state '" + action + "'");
                messageId = R.string.msg_process_unknown_state;
            }
        }

        Application application = getApplication();
        Context context = application.getApplicationContext();
        AlertDialogConfig messageToDisplay =
                new AlertDialogConfig(
                        context.getString(R.string.process_title),
                        1,
                        context.getString(messageId)
                );

        messages.setValue(messageToDisplay);
    }

    public final void handleResponseError(final HttpResponse result, final String requestSpecific) {
        Application application = getApplication();
        Context context = application.getApplicationContext();
        String detailText;

        // -100 and -1 map to the wrong-host and no-connection texts, 403 to forbidden, 423 to
        // locked; 401 posts session-expired and returns without logging; 400 and 500 try the
        // response body first.
        switch (result.code) {
            case -100: {
                detailText = context.getString(R.string.msg_wrong_host);
                break;
            }
            case -1: {
                detailText = context.getString(R.string.msg_no_connection);
                break;
            }
            case HttpURLConnection.HTTP_FORBIDDEN: {
                detailText = context.getString(R.string.msg_forbidden);
                break;
            }
            case 423: {
                detailText = context.getString(R.string.msg_locked);
                break;
            }
            case HttpURLConnection.HTTP_UNAUTHORIZED: {
                AlertDialogConfig messageToDisplay =
                        new AlertDialogConfig(
                                context.getString(R.string.error_title),
                                2,
                                context.getString(R.string.msg_session_expired)
                        );

                messages.setValue(messageToDisplay);
                return;
            }
            case HttpURLConnection.HTTP_BAD_REQUEST: {
                // Prefers the JSON message field, then the raw body text; a 400 with neither falls
                // through to the generic request-failed text.
                JSONObject jsonObject = result.getJson();
                if (jsonObject != null && jsonObject.has("message")) {
                    try {
                        detailText = jsonObject.getString("message");
                        AlertDialogConfig messageToDisplay =
                                new AlertDialogConfig(
                                        context.getString(R.string.error_title),
                                        2,
                                        detailText
                                );

                        messages.setValue(messageToDisplay);
                        return;
                    } catch (final JSONException ignored) {
                    }
                }

                String stringBody = result.getBody();
                if (stringBody != null && !stringBody.isEmpty()) {
                    AlertDialogConfig messageToDisplay =
                            new AlertDialogConfig(
                                    context.getString(R.string.error_title),
                                    2,
                                    stringBody
                            );

                    messages.setValue(messageToDisplay);
                    return;
                }
                detailText = "";
                break;
            }
            case HttpURLConnection.HTTP_INTERNAL_ERROR: {
                StringBuilder builder = new StringBuilder();
                try {
                    JSONObject jsonObject = result.getJson();
                    // Collects each errors[i].message on its own line; a parse failure partway
                    // keeps the lines already added. Example: messages "a" and "b" give "a" and
                    // "b" on two lines after trim.
                    JSONArray errorsArray = jsonObject == null ? new JSONArray() : jsonObject.getJSONArray("errors");
                    for (int i = 0; i < errorsArray.length(); i++) {
                        JSONObject arrayItem = errorsArray.getJSONObject(i);
                        builder.append(arrayItem.getString("message"));
                        builder.append("\n");
                    }
                } catch (final JSONException ignored) {
                }

                detailText = builder.toString().trim();

                if (!detailText.isEmpty()) {
                    AppLog.log("ResponseError: code: " + result.code + " message: " + detailText + " location: " + requestSpecific);

                    AlertDialogConfig messageToDisplay =
                            new AlertDialogConfig(
                                    context.getString(R.string.error_title),
                                    2,
                                    detailText
                            );

                    messages.setValue(messageToDisplay);
                    return;
                }

                // With no usable messages, for example when there is no errors array, the
                // server-error text is shown instead.
                detailText = context.getString(R.string.msg_server_error);
                break;
            }
            default:
                detailText = "";
        }

        // The default case and a 400 without a body both leave detailText empty and get the
        // request-failed text.
        if (detailText.isEmpty()) {
            detailText = context.getString(R.string.msg_request_failed);
        }

        // Every path that reaches here is logged; of the early returns, only the 500 path with
        // messages logs.
        AppLog.log("ResponseError: code: " + result.code + " location: " + requestSpecific);

        AlertDialogConfig messageToDisplay =
                new AlertDialogConfig(
                        context.getString(R.string.error_title),
                        2,
                        detailText
                );

        messages.setValue(messageToDisplay);
    }

    public final void submitUrl(final int mode, final String urlString) {
        final URL url;
        MutableLiveData loading = this.loading;
        // Ignores scans while a request is running.
        if (loading.getValue() != null && (Boolean) loading.getValue()) {
            return;
        }

        // A URL is kept only when URLUtil accepts it and java.net.URL parses it; otherwise url
        // stays null.
        if (URLUtil.isValidUrl(urlString)) {
            URL tmpUrl = null;
            try {
                tmpUrl = new URL(urlString);
            } catch (MalformedURLException e) {
            }

            url = tmpUrl;
        } else {
            url = null;
        }

        PackProcess process = (PackProcess) stateData.getValue();
        String value;

        Application application = getApplication();
        Context context = application.getApplicationContext();
        String title = context.getString(R.string.process_title);

        // Not a URL: the scanned text is a package code
        if (url == null) {
            // With no open process there is nothing to add to, so the user is asked for the order
            // code in mode 0 or the refund code otherwise.
            if (process == null) {
                value = mode == 0 ?
                        context.getString(R.string.msg_scan_order_code) :
                        context.getString(R.string.msg_scan_refund_code);

                AlertDialogConfig messageToDisplay =
                        new AlertDialogConfig(
                                title,
                                2,
                                value
                        );

                messages.setValue(messageToDisplay);
                return;
            }

            if (!prefetched) {
                AddPackageOrderCallback listener;

                // Orders send the active item's id with the bundle and use
                // AddPackageOrderCallback; other processes send null and use
                // PackageOperationCallback kind 0, whose reply names the item itself.
                if (process.isOrder()) {
                    // findActiveItem must return an item, since its id is read at once and passed
                    // both to the callback and to the request.
                    OrderItem order = process.findActiveItem();
                    setLoading(this, true);
                    actionEnabled.setValue(false);

                    listener = new AddPackageOrderCallback(this, urlString, order, mode, order.id);
                    new BundleTask(mode, serverUrl, urlString, order.id, listener).execute();
                } else {
                    setLoading(PackagesViewModel.this, true);
                    actionEnabled.setValue(false);

                    ResultListener simpleListener = new PackageOperationCallback(this, urlString, mode, 0);
                    new BundleTask(mode, serverUrl, urlString, null, simpleListener).execute();
                }
            } else {
                setLoading(PackagesViewModel.this, true);
                actionEnabled.setValue(false);

                ResultListener listener = new PackageOperationCallback(this, urlString, mode, 2);
                new BundleDeleteTask(serverUrl, urlString, listener).execute();
            }

            return;
        }

        // A process URL must end with the open process's id; any other one offers keep
        // (DismissClickListener 3) or close (DialogClickListener 0, which clears stateData).
        if (process != null && !urlString.endsWith(process.id)) {
            AlertDialogConfig messageToDisplay =
                    new AlertDialogConfig(
                            context.getString(R.string.other_process_title),
                            1,
                            context.getString(R.string.msg_other_process)
                    );

            messageToDisplay.positiveLabel = R.string.keep_process;
            DialogInterface.OnClickListener listener = new DismissClickListener(3);
            messageToDisplay.positiveListener = listener;

            messageToDisplay.negativeLabel = R.string.close_process;
            listener = new DialogClickListener(0, this);
            messageToDisplay.negativeListener = listener;

            messages.setValue(messageToDisplay);
            return;
        }

        // Mode 0 needs the configured API host and an "issuing-requests" path, mode 1 the same
        // host and a "stamp-refunds" path; any other mode skips both checks.
        if (mode == 0 && (!url.getHost().equals(TrustConceptApp.serverConfig.apiHost) ||
                !url.getPath().contains("issuing-requests"))) {
            AlertDialogConfig messageToDisplay =
                    new AlertDialogConfig(
                            title,
                            2,
                            context.getString(R.string.msg_scan_order_code)
                    );

            messages.setValue(messageToDisplay);
            return;
        }

        if (mode == 1 && (!url.getHost().equals(TrustConceptApp.serverConfig.apiHost) ||
                !url.getPath().contains("stamp-refunds"))) {
            AlertDialogConfig messageToDisplay =
                    new AlertDialogConfig(
                            title,
                            2,
                            context.getString(R.string.msg_scan_refund_code)
                    );

            messages.setValue(messageToDisplay);
            return;
        }

        setLoading(PackagesViewModel.this, true);
        actionEnabled.setValue(false);

        ResultListener simpleListener = new PickingProcessCallback(this, url, mode);
        // Fetches the scanned URL itself with ItemRequestTask argument 2, and
        // PickingProcessCallback handles the reply.
        new ItemRequestTask(url, simpleListener, 2).execute();
    }

}
