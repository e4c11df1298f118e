/*
 * Shared test helpers for Robolectric. They provide a back camera with the permissions the scan
 * screen needs, and synthetic 640 x 480 NV21 frames with a QR code drawn in by ZXing. They also
 * include polling waits that run the main looper, and hold, which feeds the same frame to the
 * camera preview callback until a condition answers. Login helpers log in through the real API
 * client and clear its state again, and answer replaces StandInServer with a server that gives one
 * fixed reply.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpsServer;

import http.ActivationStatus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import stubs.server.StandInServer;

/** Steps the tests share: a back camera, camera frames showing a QR code, waiting, logging in and out, dialogs, result rows. */
final class CameraSteps {
    /**
     * The frame size that frame draws into. A code placed at left plus size or top plus size
     * beyond these bounds runs off its row or out of the luma plane.
     */
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private CameraSteps() {
    }

    /** Opens the scan screen a menu button's intent asks for, with a back camera and its permissions. */
    static ScanActivity openScan(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        // The camera is added before the activity is built, because the scan screen looks for it
        // as it starts.
        backCamera();
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    /** The intent that opens the scan screen for the scan type. */
    static Intent scanIntent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("scan_type", type);
    }

    /** Camera 0, facing back (a new CameraInfo's default), unless the test has added a camera. */
    static void backCamera() {
        // Adds the camera only when there are none, so a camera set up earlier by the test is
        // kept.
        if (Camera.getNumberOfCameras() == 0) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T fragment(Activity activity) {
        // The cast is not checked, and T is inferred from the caller's assignment, so a fragment
        // of the wrong type fails there with ClassCastException.
        return (T) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findById(R.id.main_fragment);
    }

    /** An NV21 frame, light grey, with a QR code of the text size x size pixels large at left, top. */
    static byte[] frame(String text, int size, int left, int top) throws Exception {
        return frame(text, size, left, top, false);
    }

    /** The same, with the code turned a quarter to the left when turnedLeft is set. */
    static byte[] frame(String text, int size, int left, int top, boolean turnedLeft) throws Exception {
        // NV21 uses 1.5 bytes per pixel: 640 * 480 = 307200 luma bytes, followed by 153600 bytes
        // of interleaved chroma, 460800 bytes in all.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 235);
        // Chroma 128 is the neutral value, so the frame has no colour and only the luma carries
        // the picture.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // With turnedLeft, output pixel x, y takes module size-1-y, x. With size 200,
                // output 0, 0 comes from module 199, 0, the code's top-right, which is a quarter
                // turn to the left.
                if (turnedLeft ? code.get(size - 1 - y, x) : code.get(x, y)) {
                    // Only luma is written: dark modules get 16 against the 235 background, and
                    // light modules keep the background.
                    nv21[(top + y) * WIDTH + left + x] = 16;
                }
            }
        }
        return nv21;
    }

    /** Runs the main looper until value gives non-null, for at most 10 s; then gives its last answer. */
    static <T> T await(Supplier<T> value) {
        T result = null;
        // Checks first, then sleeps 10 ms and idles the looper, at most 1000 times, which is about
        // 10 s. On timeout it returns the last null rather than failing.
        for (int i = 0; i < 1000 && (result = value.get()) == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /** Runs the main looper, then checks the condition, until it holds; fails after 10 s. */
    static void await(BooleanSupplier condition) {
        assertNotNull("timed out", await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition object serves as the non-null marker, so the supplier-based await can
            // tell success from timeout.
            return condition.getAsBoolean() ? condition : null;
        }));
    }

    /** Hands the frame to the camera's preview callback (once there is a camera), frame after frame, until "until" answers; fails after 10 s. */
    static <T> T hold(Supplier<Camera> camera, byte[] frame, Supplier<T> until) {
        // The camera is looked up on every round, because it may be opened only after the activity
        // has started. Each round delivers the frame again before until is asked.
        T result = await(() -> {
            if (camera.get() != null) {
                shadowOf(camera.get()).invokePreviewCallback(frame);
            }
            return until.get();
        });
        assertNotNull("timed out", result);
        return result;
    }

    /** The latest alert dialog, if it is not before (the latest when the wait began); else null. */
    static AlertDialog dialogAfter(AlertDialog before) {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Compares by reference, so a dialog that merely equals the earlier one still counts as
        // the same dialog.
        return latest != before ? latest : null;
    }

    static void logInAsScanner() {
        // Logs in through the API client against the running server, so the tokens and session are
        // real. The stored credential is then set to the same user and password.
        assertEquals(ActivationStatus.Success, TrustConceptApp.apiClient.login("scanner", "scanner-pass"));
        TrustConceptApp.credential = new Credential("scanner", "scanner", null, null, "scanner-pass", null, null, null);
    }

    /** The API client without tokens or session, as before any login. */
    static void forgetTokens() {
        TrustConceptApp.apiClient.accessToken = null;
        TrustConceptApp.apiClient.refreshToken = null;
        TrustConceptApp.apiClient.session = null;
        // An expiry of 0 together with null tokens leaves the client in the state it has before
        // any login.
        TrustConceptApp.apiClient.tokenExpiry = 0L;
    }

    /** Logged out: no tokens, no session, no stored credential. */
    static void forgetLogin() {
        forgetTokens();
        TrustConceptApp.credential = null;
    }

    /** The rows of the product list on the result screen, as "label: value". */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.product_header_list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so earlier
            // rows are not reused.
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + ": "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    /** Stops the stand-in server and answers every request on port 443 with this status and body. */
    static HttpsServer answer(int status, String body) throws Exception {
        // Stops StandInServer first so that port 443 is free for the new server.
        StandInServer.stop();
        return StandInServer.listen(443, exchange -> {
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            // Reads the whole request body before replying, then sends the status with the exact
            // body length and closes the exchange.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        }, null);
    }
}
