/*
 * Checks PackagesViewModel and PickingProcessCallback without any screen. It covers which process
 * URLs each process type accepts, how order and refund JSON becomes bundle counts, and which
 * message each error response produces. The view model reports through its messages LiveData as an
 * AlertDialogConfig. message() reads the config, checks its title and clears it, so each check
 * sees only its own message.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.callback.PickingProcessCallback;
import app.order.BaseItem;
import app.order.OrderItem;
import app.order.PackProcess;
import app.order.PackagingBundleSummary;

import http.HttpResponse;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import ui.packages.AlertDialogConfig;
import ui.packages.PackagesViewModel;

/** The rules the pack process rests on: process URLs, bundle arithmetic and error texts. */
@RunWith(RobolectricTestRunner.class)
public class PackRulesTest {
    static final String REPO = StandInServer.REPO.substring(1);
    /**
     * Shared JSON lists: one product, one stamp type, and packaging units of 10 (PU-10) and 50
     * (PU-50) stamps per bundle, on which the bundle arithmetic rests.
     */
    static final String LISTS = "\"products\":[{\"id\":\"P\",\"name\":\"Product\"}],\"stampTypes\":[{\"id\":\"S\",\"name\":\"Stamp\"}],"
            + "\"packagingUnits\":[{\"id\":\"PU-10\",\"name\":\"Roll\",\"stampsPerBundle\":10},{\"id\":\"PU-50\",\"name\":\"Box\",\"stampsPerBundle\":50}]";

    Application app;
    PackagesViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        viewModel = new PackagesViewModel(app);
    }

    static HttpResponse response(int code, String body) {
        return new HttpResponse(code, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }

    /** The message the view model puts up; its title must be the given one. */
    String message(int title) {
        AlertDialogConfig config = (AlertDialogConfig) viewModel.messages.getValue();
        assertNotNull("no message", config);
        // Clearing the message makes a later missing message fail as "no message" instead of
        // rereading this one.
        viewModel.messages.setValue(null);
        assertEquals(app.getString(title), config.title);
        return config.message;
    }

    String submit(int mode, String code) {
        // A rejected code is reported synchronously with a process_title message, and no request
        // starts.
        viewModel.submitUrl(mode, code);
        return message(R.string.process_title);
    }

    @Test
    public void processUrlsAreCheckedPerProcessType() throws Exception {
        String order = app.getString(R.string.msg_scan_order_code);
        String refund = app.getString(R.string.msg_scan_refund_code);
        // A bundle code before any process.
        assertEquals(order, submit(0, "B-0101"));
        assertEquals(refund, submit(1, "B-0101"));
        // Orders need the API host and an issuing request, refunds the API host and a stamp refund.
        assertEquals(order, submit(0, "https://example.com/" + REPO + "issuing-requests/IR-1001"));
        assertEquals(order, submit(0, "https://localhost/" + REPO + "stamp-refunds/SR-2001"));
        assertEquals(refund, submit(1, "https://example.com/" + REPO + "stamp-refunds/SR-2001"));
        assertEquals(refund, submit(1, "https://localhost/" + REPO + "issuing-requests/IR-1001"));
        assertNull(viewModel.loading.getValue());

        // Another process type skips both checks; the API client still sends nothing to a foreign host.
        viewModel.submitUrl(2, "https://example.com/" + REPO + "issuing-requests/IR-1001");
        await(() -> !(Boolean) viewModel.loading.getValue());
        assertEquals(app.getString(R.string.msg_wrong_host), message(R.string.error_title));
        assertNull(viewModel.stateData.getValue());
    }

    @Test
    public void bundleArithmeticOfOrdersAndRefunds() throws Exception {
        URL url = new URL("https://localhost/" + REPO + "issuing-requests/IR-1");
        String item1 = "{\"id\":\"I1\",\"stampTypeId\":\"S\",\"product\":\"P\",\"stampsRequested\":75,\"stampsShipped\":75,\"packagings\":["
                + "{\"packagingUnitId\":\"PU-10\",\"bundlesRequested\":3,\"bundlesShipped\":2,\"stampsRequested\":25,\"stampsShipped\":25},"
                + "{\"packagingUnitId\":\"PU-50\",\"bundlesRequested\":1,\"bundlesShipped\":1,\"stampsRequested\":50,\"stampsShipped\":50}]}";
        String item2 = "{\"id\":\"I2\",\"stampTypeId\":\"S\",\"product\":\"P\",\"stampsRequested\":30,\"stampsShipped\":10,\"packagings\":[]}";
        String order = "{\"id\":\"IR-1\",\"sequenceNumber\":1,\"status\":\"APPROVED\",\"productType\":\"TOBACCO\",\"stampsRequested\":105," + LISTS;
        // PU-10 shipped 25 stamps, so 25 / 10 = 2 whole bundles. I1 shipped all 75 stamps it
        // requested, so it needs 0. I2 shipped 10 of 30, so it needs 20 and is the active item.
        new PickingProcessCallback(viewModel, url, 0).onResult(response(200, order + ",\"items\":[" + item1 + "," + item2 + "]}"));
        PackProcess process = (PackProcess) viewModel.stateData.getValue();
        // 25 stamps make 2 whole bundles of 10; the first item is shipped, the second still needs 20 stamps.
        assertEquals(2, ((PackagingBundleSummary) ((BaseItem) process.items.get(0)).packagings.get(0)).bundlesShipped);
        assertEquals(0, ((OrderItem) process.items.get(0)).amountToShip);
        assertEquals(20, ((OrderItem) process.items.get(1)).amountToShip);
        assertEquals("I2", process.findActiveItem().id);

        // A shipped bundle count that does not follow from the stamps is refused.
        viewModel.stateData.setValue(null);
        // Three shipped bundles do not follow from 25 stamps, since 25 / 10 = 2, so the whole
        // response is refused and stateData stays null.
        new PickingProcessCallback(viewModel, url, 0).onResult(response(200, order + ",\"items\":[" + item1.replace("\"bundlesShipped\":2", "\"bundlesShipped\":3") + "]}"));
        assertEquals(app.getString(R.string.msg_invalid_response), message(R.string.error_title));
        assertNull(viewModel.stateData.getValue());

        // Refunds count bundles of a unit, and single stamps without one.
        String refund = "{\"id\":\"SR-1\",\"sequenceNumber\":1,\"status\":\"APPROVED\",\"productType\":\"TOBACCO\"," + LISTS
                + ",\"items\":[{\"id\":\"R1\",\"stampType\":\"S\",\"productId\":\"P\",\"packagings\":["
                + "{\"packagingUnitId\":\"PU-50\",\"amountOfStamps\":120},{\"amountOfStamps\":3}]}]}";
        // PU-50 with 120 stamps counts 120 / 50 = 2 whole bundles. The packaging without a unit
        // gets the id "no_pu" and counts its 3 single stamps as 3.
        new PickingProcessCallback(viewModel, new URL("https://localhost/" + REPO + "stamp-refunds/SR-1"), 1).onResult(response(200, refund));
        BaseItem item = (BaseItem) ((PackProcess) viewModel.stateData.getValue()).items.get(0);
        assertEquals(2, ((PackagingBundleSummary) item.packagings.get(0)).bundlesShipped);
        PackagingBundleSummary single = (PackagingBundleSummary) item.packagings.get(1);
        assertEquals("no_pu", single.packagingUnitId);
        assertEquals(3, single.bundlesShipped);
    }

    @Test
    public void responseErrorsShowTheirTexts() {
        // Each row is a status code, a body and the expected message. A 400 shows the JSON message
        // or the raw body, and an empty body falls back to request failed. A 500 joins all error
        // messages with newlines, and otherwise shows the generic server error even for plain
        // text. 401, 403 and 423 map to fixed messages whatever the body, and 404 to request
        // failed.
        String[][] cases = {
                {"400", "{\"message\":\"Bundle B-1 does not fit\"}", "Bundle B-1 does not fit"},
                {"400", "Bad bundle", "Bad bundle"},
                {"400", "", app.getString(R.string.msg_request_failed)},
                {"500", "{\"errors\":[{\"message\":\"first\"},{\"message\":\"second\"}]}", "first\nsecond"},
                {"500", "{}", app.getString(R.string.msg_server_error)},
                {"500", "Internal Server Error", app.getString(R.string.msg_server_error)},
                {"401", "{}", app.getString(R.string.msg_session_expired)},
                {"403", "{}", app.getString(R.string.msg_forbidden)},
                {"404", "{}", app.getString(R.string.msg_request_failed)},
                {"423", "{}", app.getString(R.string.msg_locked)},
        };
        for (String[] c : cases) {
            viewModel.handleResponseError(response(Integer.parseInt(c[0]), c[1]), "test");
            assertEquals(c[0] + " " + c[1], c[2], message(R.string.error_title));
        }
        // An HttpResponse with code -1 carries no body and is reported as no connection.
        viewModel.handleResponseError(new HttpResponse(-1), "test");
        assertEquals(app.getString(R.string.msg_no_connection), message(R.string.error_title));
    }
}
