/*
 * Receives the HTTP result of loading a picking process and writes it into the view model. On
 * success it stores the parsed process and its URL, enables actions, then handles the status. On
 * failure or bad JSON, the matching error handler gets the mode and URL for its message. Loading
 * is cleared in every case.
 */
package app.callback;

import http.HttpResponse;
import app.network.ResultListener;
import app.order.PackProcess;
import app.order.PackProcessOrder;
import app.order.PackProcessRefund;

import java.net.URL;

import org.json.JSONException;

import ui.packages.PackagesViewModel;

/**
 * Handles the reply to reading a picking process: mode 0 parses an order, any other mode a refund.
 * The process URL becomes the base of every later request.
 */
public final class PickingProcessCallback implements ResultListener {

    public final PackagesViewModel viewModel;
    public final URL url;
    public final int mode;

    public PickingProcessCallback(PackagesViewModel viewModel, URL url, int mode) {
        this.viewModel = viewModel;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public final void onResult(HttpResponse result) {
        if (!result.isSuccessful()) {
            viewModel.handleResponseError(result, "GetPickingProcess(" + mode + "): " + url);
        } else {
            try {
                PackProcess process = mode == 0
                        ? PackProcessOrder.fromJson(result.getJson())
                        : PackProcessRefund.fromJson(result.getJson());
                // The URL is stored before the process is published, so observers that react to
                // stateData already find the new server URL.
                viewModel.serverUrl = url;
                viewModel.stateData.setValue(process);
                viewModel.actionEnabled.setValue(true);
                viewModel.handlePickingProcessStatus(process.status);
            } catch (JSONException e) {
                viewModel.handleJsonError(e, "GetPickingProcess(" + mode + "): " + url);
            }
        }
        PackagesViewModel.setLoading(viewModel, false);
    }
}
