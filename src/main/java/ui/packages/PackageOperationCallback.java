/*
 * Handles three kinds of server reply for the packages screen, chosen by kind: 0 parses an
 * add-package reply, 1 parses the item list, and any other value parses a removal reply. The add
 * and remove paths update the PackProcess's addedPackages and then call fetchPackages, which
 * issues a kind 1 request. The kind 1 reply replaces the process items and is the step that clears
 * the loading flag. Failures go to the view model's handleResponseError or handleJsonError and end
 * with loading cleared. All results reach the UI through the stateData and messages LiveData.
 */
package ui.packages;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import http.HttpResponse;
import app.network.ResultListener;
import app.order.BaseItem;
import app.order.BundleRecord;
import app.order.AddedToPackagingNotice;
import app.order.OrderItem;
import app.order.PackProcess;
import app.order.PackagingUnit;
import app.order.RefundItem;
import app.order.RemovalReply;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivonix.android.taxstamp.montenegro.R;

public final class PackageOperationCallback implements ResultListener {

    public final PackagesViewModel viewModel;
    public final String packageName;
    /**
     * Passed on to fetchPackages and used in the log tags; submitUrl passes its scan mode here.
     */
    public final int operationCode;
    public final int kind;

    public PackageOperationCallback(PackagesViewModel viewModel, String packageName, int operation, int kind) {
        this.viewModel = viewModel;
        this.packageName = packageName;
        this.operationCode = operation;
        this.kind = kind;
    }

    @Override
    public final void onResult(HttpResponse result) {
        switch (kind) {
            case 0: {
                MutableLiveData stateData = viewModel.stateData;
                // Stays null unless parsing succeeds and a process exists, so a missing process
                // also ends in the loading-cleared branch.
                AddedToPackagingNotice reply = null;

                if (!result.isSuccessful()) {
                    viewModel.handleResponseError(result, "AddPackage(1): " + packageName);
                } else {
                    try {
                        JSONObject jsonObject = result.getJson();

                        // Packages without a packaging unit are kept as single stamps
                        String packagingUnit;
                        // Lookup order is packagingUnit, then addedTo, then the "no_pu" marker,
                        // which later maps to the name "Single Stamps".
                        if (jsonObject.has("packagingUnit")) {
                            packagingUnit = jsonObject.getString("packagingUnit");
                        } else if (jsonObject.has("addedTo")) {
                            packagingUnit = jsonObject.getString("addedTo");
                        } else {
                            packagingUnit = "no_pu";
                        }

                        // getString throws JSONException when issuingRequestItemId is absent,
                        // which lands in the catch and shows the invalid-response dialog.
                        String activeIssuingRequestItemId = jsonObject.getString("issuingRequestItemId");
                        AddedToPackagingNotice registration =
                                new AddedToPackagingNotice(packageName, packagingUnit, activeIssuingRequestItemId);

                        PackProcess process = (PackProcess) stateData.getValue();
                        if (process != null) {
                            BaseItem activeItem = null;
                            // Linear search for the item matching the reply's item id; that id
                            // must be in process.items, since activeItem is dereferenced right
                            // after the loop.
                            for (Object entry : process.items) {
                                BaseItem item = (BaseItem) entry;
                                if (item.id.equals(activeIssuingRequestItemId)) {
                                    activeItem = item;
                                    break;
                                }
                            }
                            String productName = activeItem.product.name;
                            String stampType = activeItem.stampType.name;
                            String detailText = productName + "\n" + stampType;

                            Context context = viewModel.getApplication().getApplicationContext();
                            AlertDialogConfig messageToDisplay =
                                    new AlertDialogConfig(
                                            context.getString(R.string.bundle_added, packageName),
                                            detailText,
                                            null
                                    );

                            viewModel.messages.setValue(messageToDisplay);
                            reply = registration;
                        }
                    } catch (JSONException e) {
                        viewModel.handleJsonError(e, "AddPackage(1): " + packageName);
                        reply = null;
                    }
                }

                PackProcess process = (PackProcess) stateData.getValue();

                if (reply != null && process != null) {
                    String puId = (String) reply.owner;
                    PackagingUnit pu = process.findPackagingUnit(puId);
                    // Example: puId "no_pu" gives "Single Stamps", an id missing from the process
                    // gives the literal text "null", and any other id gives the unit's name.
                    String puName = ("no_pu".equals(puId)) ? "Single Stamps" :
                            ((pu == null) ? "null" : pu.name);

                    // reply.itemId is the issuingRequestItemId from the JSON and becomes the
                    // record's item code.
                    BundleRecord record = new BundleRecord(packageName, puName, puId, reply.itemId);
                    process.addedPackages.add(record);

                    // Hands the loading flag to the kind 1 fetch instead of clearing it here.
                    PackagesViewModel.fetchPackages(viewModel, packageName, operationCode);
                } else {
                    PackagesViewModel.setLoading(viewModel, false);
                }

                break;
            }
            case 1: {
                if (!result.isSuccessful()) {
                    viewModel.handleResponseError(result, "GetItems(" + operationCode + "): " + packageName);
                } else {
                    MutableLiveData stateData = viewModel.stateData;
                    PackProcess process = (PackProcess) stateData.getValue();

                    if (process != null) {
                        try {
                            List packagingUnits = process.packagingUnits;
                            List stampTypes = process.stampTypes;
                            List products = process.products;

                            // The body is parsed as a top-level JSON array, unlike the other
                            // replies, which are read as objects through getJson.
                            JSONArray jsonArray = new JSONArray(result.getBody());

                            // isOrder picks the parser, OrderItem.parseItems for orders and
                            // RefundItem.parseItems otherwise; both get the process's product,
                            // stamp type and packaging unit lists cast to ArrayList, so those
                            // lists must be ArrayList instances.
                            process.updateItems(packageName, process.isOrder()
                                    ? OrderItem.parseItems(
                                            (ArrayList) products,
                                            (ArrayList) stampTypes,
                                            (ArrayList) packagingUnits,
                                            jsonArray)
                                    : RefundItem.parseItems(
                                            (ArrayList) products,
                                            (ArrayList) stampTypes,
                                            (ArrayList) packagingUnits,
                                            jsonArray));
                            // setValue with the same object still notifies observers of the
                            // in-place change to the process.
                            stateData.setValue(process);
                        } catch (JSONException e) {
                            viewModel.handleJsonError(e, "GetItems(" + operationCode + "): " + packageName);
                        }
                    }
                }

                // Runs on every kind 1 outcome, including failure or no open process, so each
                // fetch ends with loading false.
                PackagesViewModel.setLoading(viewModel, false);
                break;
            }
            default: {
                Context context = viewModel.getApplication().getApplicationContext();
                MutableLiveData messages = viewModel.messages;
                RemovalReply reply = null;

                // 200 parses a RemovalReply, 400 shows the server's message from the body, 404
                // shows the bundle-not-in-process text, and any other code goes to
                // handleResponseError; only a 200 with valid JSON leaves reply non-null.
                switch (result.code) {
                    case HttpURLConnection.HTTP_OK: {
                        try {
                            reply = RemovalReply.parse(result.getJson());
                        } catch (JSONException e) {
                            viewModel.handleJsonError(e,
                                    "RemovePackage(" + operationCode + "): code: 200" + packageName);
                            reply = null;
                        }
                        break;
                    }
                    case HttpURLConnection.HTTP_BAD_REQUEST: {
                        try {
                            // A 400 body is parsed in the same RemovalReply format and only its
                            // message is shown.
                            RemovalReply error = RemovalReply.parse(result.getJson());
                            AlertDialogConfig messageToDisplay =
                                    new AlertDialogConfig(
                                            context.getString(R.string.error_title),
                                            2,
                                            error.message
                                    );

                            messages.setValue(messageToDisplay);
                        } catch (JSONException e) {
                            viewModel.handleJsonError(e,
                                    "RemovePackage(" + operationCode + "): code: 400 " + packageName);
                        }
                        break;
                    }
                    case HttpURLConnection.HTTP_NOT_FOUND: {
                        AlertDialogConfig messageToDisplay =
                                new AlertDialogConfig(
                                        context.getString(R.string.error_title),
                                        2,
                                        context.getString(R.string.msg_bundle_not_in_process)
                                );

                        messages.setValue(messageToDisplay);
                        break;
                    }
                    default:
                        viewModel.handleResponseError(result,
                                "RemovePackage(" + operationCode + "): code: " + result.code + " " + packageName);
                }

                PackProcess process = (PackProcess) viewModel.stateData.getValue();

                if (reply != null && process != null) {
                    // Removes every record whose bundleId equals packageName; i-- re-checks the
                    // index the next element shifts into. Example: ids [A, A, B] removing A: i=0
                    // removes, i returns to 0 and removes again, then B at 0 stays.
                    for (int i = 0; i < process.addedPackages.size(); i++) {
                        BundleRecord bundle = (BundleRecord) process.addedPackages.get(i);
                        if (bundle.bundleId.equals(packageName)) {
                            process.addedPackages.remove(i--);
                        }
                    }

                    // The reply's itemId must name an item in process.items, since its product and
                    // stamp type are read below.
                    BaseItem newActiveItem = null;
                    for (Object entry : process.items) {
                        BaseItem item = (BaseItem) entry;
                        if (item.id.equals(reply.itemId)) {
                            newActiveItem = item;
                            break;
                        }
                    }

                    // Started before the dialog is posted; the fetch sets loading true and its
                    // kind 1 reply clears it.
                    PackagesViewModel.fetchPackages(viewModel, packageName, operationCode);

                    String detailText = newActiveItem.product.name +
                            "\n" +
                            newActiveItem.stampType.name;
                    // Titled with the package name and showing the product and stamp type of the
                    // item the reply names.
                    AlertDialogConfig messageToDisplay =
                            new AlertDialogConfig(
                                    packageName,
                                    detailText,
                                    null
                            );
                    messages.setValue(messageToDisplay);
                } else {
                    PackagesViewModel.setLoading(viewModel, false);
                }
                break;
            }
        }
    }

}
