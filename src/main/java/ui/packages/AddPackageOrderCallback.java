/*
 * Handles the server reply to adding a scanned package to an order item. On success it parses a
 * StampsRemainingNotice, posts a bundle-added dialog with the product and stamp type, records a
 * BundleRecord in the current PackProcess and calls fetchPackages to reload the items. On an HTTP
 * or JSON failure it reports through the view model's error handlers and clears the loading flag.
 */
package ui.packages;

import android.content.Context;

import app.ui.PackDismissListener;
import http.HttpResponse;
import app.network.ResultListener;
import app.order.BundleRecord;
import app.order.OrderItem;
import app.order.PackProcess;
import app.order.StampsRemainingNotice;

import org.json.JSONException;

import com.brivonix.android.taxstamp.montenegro.R;

public final class AddPackageOrderCallback implements ResultListener {

    public final PackagesViewModel viewModel;
    public final String packageId;
    public final OrderItem order;
    public final int mode;
    public final String itemCode;


    public AddPackageOrderCallback(PackagesViewModel viewModel, String packageId, OrderItem order, int mode, String itemCode) {
        this.viewModel = viewModel;
        this.packageId = packageId;
        this.order = order;
        this.mode = mode;
        this.itemCode = itemCode;
    }

    @Override
    public final void onResult(HttpResponse result) {
        // Read before the success check because the error log text also uses them.
        String productName = order.product.name;
        String stampType = order.stampType.name;

        StampsRemainingNotice reply;
        if (!result.isSuccessful()) {
            viewModel.handleResponseError(result,
                    "AddPackageOrder(" + mode + "): " + packageId + ", " + productName + ", " + stampType);
            reply = null;
        } else {
            try {
                StampsRemainingNotice notice = StampsRemainingNotice.fromJson(result.getJson(), packageId);
                Context context = viewModel.getApplication().getApplicationContext();
                // Only when remainingStamps is 0 does dismissing the dialog run a
                // PackDismissListener built with argument 1; for any other count the dialog has no
                // dismiss action.
                PackDismissListener dismissListener = notice.remainingStamps == 0 ? new PackDismissListener(viewModel, 1, context) : null;

                AlertDialogConfig messageToDisplay =
                        new AlertDialogConfig(
                                context.getString(R.string.bundle_added, packageId),
                                productName + "\n" + stampType,
                                dismissListener
                        );

                viewModel.messages.setValue(messageToDisplay);
                reply = notice;
            } catch (JSONException e) {
                viewModel.handleJsonError(e,
                        "AddPackageOrder(" + mode + "): " + packageId + ", " + productName + ", " + stampType);
                reply = null;
            }
        }

        // reply stays null on both failure paths, so those always reach the else branch.
        PackProcess process = (PackProcess) viewModel.stateData.getValue();

        if (reply != null && process != null) {
            // The notice owner is cast to String and used as the packaging unit id; the found
            // unit's name is read directly, so the id must match a unit in the process.
            String puId = (String) reply.owner;
            String puName = process.findPackagingUnit(puId).name;

            BundleRecord record = new BundleRecord(packageId, puName, puId, itemCode);
            process.addedPackages.add(record);

            // fetchPackages keeps loading true and its item-list callback clears it;
            // setLoading(false) runs here only on the other branch.
            PackagesViewModel.fetchPackages(viewModel, packageId, mode);
        } else {
            PackagesViewModel.setLoading(viewModel, false);
        }
    }

}
