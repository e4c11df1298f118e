package com.brivonix.android.taxstamp.montenegro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpsServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import stubs.server.StandInServer;

/** Steps the camera tests share: a back camera, camera frames showing a QR code, waiting, result rows. */
final class CameraSteps {
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private CameraSteps() {
    }

    /** Opens the scan screen a menu button's intent asks for, with a back camera and its permissions. */
    static ScanActivity openScan(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T fragment(Activity activity) {
        return (T) ((androidx.fragment.app.FragmentActivity) activity).u().findById(R.id.main_fragment);
    }

    /** An NV21 frame, light grey, with a QR code of the text size x size pixels large at left, top. */
    static byte[] frame(String text, int size, int left, int top) throws Exception {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 235);
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (code.get(x, y)) {
                    nv21[(top + y) * WIDTH + left + x] = 16;
                }
            }
        }
        return nv21;
    }

    /** Runs the main looper until value gives non-null, for at most 10 s; then gives its last answer. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 1000 && (result = value.get()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /** The rows of the product list on the result screen, as "label: value". */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.product_header_list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + ": "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    /** Stops the stand-in server and answers every request on port 443 with this status and body. */
    static HttpsServer answer(int status, String body) throws Exception {
        StandInServer.stop();
        return StandInServer.listen(443, exchange -> {
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        }, null);
    }
}
