/*
 * Runs the camera scan end to end against a local server on port 443, with the static hooks
 * Interpreter.runner and TessBaseAPI.recognizer set by device to script what the detector finds
 * and what OCR reads. scanStamp feeds one generated QR frame to the camera and hands hold a
 * condition, so each test names the value that ends the scan: a started activity, the fragment's
 * last code, or the activity itself once it is finishing. Other tests call the fragment's code
 * filter or the API client directly. The After step clears the hooks, the client's image and
 * location, the item store and any server opened by answer, so no script reaches the next test.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.answer;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.fragment;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.frame;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.hold;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.openScan;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.rows;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.scanIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import app.geometry.CornerQuad;
import app.model.ItemStore;
import app.network.ApiClient;
import app.network.CheckResult;
import app.scan.CameraTaxStampFragment;
import app.scan.ProductFragment;
import app.scan.ShareCodeFragment;

import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanResultActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;
import com.brivonix.android.taxstamp.montenegro.shadows.FileImageDecoder;
import com.brivonix.android.taxstamp.montenegro.shadows.JpegYuvImage;
import com.brivonix.android.taxstamp.montenegro.shadows.MatrixBitmap;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.tensorflow.lite.Interpreter;

import stubs.server.StandInServer;

/** Checking a tax stamp with the camera, and the rules the check rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegYuvImage.class, MatrixBitmap.class, FileImageDecoder.class})
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StampCheckTest {
    private StandInServer server;
    // Set only by tests that need a server answering with a fixed body, and stopped in reset if
    // still running.
    private HttpsServer answering;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(443);
    }

    @After
    public void reset() {
        StandInServer.stop();
        if (answering != null) {
            answering.stop(0);
        }
        Interpreter.runner = null;
        TessBaseAPI.recognizer = null;
        TrustConceptApp.apiClient.image = null;
        TrustConceptApp.apiClient.location = null;
        ItemStore.items.clear();
    }

    /** The detector reports both strips of the stamp where the code is; OCR reads the texts in turn, then the last. */
    private static void device(String... readings) {
        // For detections 0 and 1, output 0 gets the box 0.17, 0, 0.79, 1, output 1 gets the
        // detection's own index (0 or 1) and output 2 gets 0.95.
        Interpreter.runner = (inputs, outputs) -> {
            for (int i = 0; i < 2; i++) {
                ((float[][][]) outputs.get(0))[0][i] = new float[]{0.17f, 0f, 0.79f, 1f};
                ((float[][]) outputs.get(1))[0][i] = i;
                ((float[][]) outputs.get(2))[0][i] = 0.95f;
            }
        };
        // The one-element array lets the lambda count its calls; Math.min keeps the index on the
        // last reading, so with readings D12345, Q123456789AB and X, the third and every later
        // call give X.
        int[] calls = {0};
        TessBaseAPI.recognizer = (image, api) -> readings[Math.min(calls[0]++, readings.length - 1)];
    }

    /** Holds the stamp's QR code before the camera, frame after frame, until "until" answers. */
    private static <T> T scanStamp(ScanActivity scan, String code, Supplier<T> until) throws Exception {
        CameraTaxStampFragment fragment = fragment(scan);
        // The QR payload is the check URL with the stamp code as its query, the form
        // rememberResult accepts.
        return hold(() -> fragment.camera, frame("https://localhost/check?" + code, 80, 240, 150, true), until);
    }

    @Test
    public void verificationButtonChecksStampAndShowsProduct() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_verification_process).performClick();
        // The tap on the main screen must have started the scan activity, and its recorded intent
        // is what openScan runs.
        ScanActivity scan = openScan(shadowOf(main).getNextStartedActivity());
        // OCR reads the same code that the QR frame carries.
        device("D123456789AB");

        Intent result = scanStamp(scan, "D123456789AB", () -> shadowOf(scan).getNextStartedActivity());
        // The corner quad that the lock view animates must not be mirrored, so its bottom-left x
        // has to be less than its bottom-right x.
        CornerQuad shown = ((CameraTaxStampFragment) fragment(scan)).cornerLockView.animator;
        assertTrue("bottom-left corner drawn left of bottom-right", shown.bottomLeft.x < shown.bottomRight.x);
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        assertTrue(fragment(screen) instanceof ProductFragment);
        assertEquals(Arrays.asList("Code: D123456789AB", "Product: Lovćen Classic",
                "Stamp type: Cigarettes, 20 pieces", "Issued: 2024-03-01"), rows(screen));
        ImageView brand = screen.findViewById(R.id.brand_image);
        // The brand picture is read through await, since it is only expected some time after
        // setup.
        assertNotNull("brand picture shown", await(() -> brand.getVisibility() == View.VISIBLE ? brand.getDrawable() : null));
        // One image on the server shows that the camera frame travelled with the check request.
        assertEquals("camera frame sent with the check", 1, server.images.size());
    }

    @Test
    public void codeInTheMiddleOfTheCropIsInTheMiddleOfTheScanAreaWhateverTheCameraTurn() throws Exception {
        // Repeated for sensor orientations 90 and 270, each registered as camera 0 before a fresh
        // scan screen opens.
        for (int orientation : new int[]{90, 270}) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.orientation = orientation;
            ShadowCamera.addCameraInfo(0, back);
            CameraTaxStampFragment fragment = fragment(openScan(scanIntent(0)));
            // The supplier gives null while frameRect is empty, so only a crop the fragment has
            // computed is used.
            Rect crop = await(() -> fragment.frameRect.isEmpty() ? null : fragment.frameRect);
            // A 100-pixel code is centred on the crop, because its top-left corner is the crop's
            // centre minus 50 on each axis.
            byte[] frame = frame("https://localhost/check?D123456789AB", 100, crop.centerX() - 50, crop.centerY() - 50);
            hold(() -> fragment.camera, frame, () -> fragment.lastCode);
            // The bottom-left and top-right finder patterns lie either side of the code's middle.
            assertEquals(fragment.viewRect.exactCenterX(), (fragment.cornerBottomLeft.x + fragment.cornerTopRight.x) / 2, 2);
            assertEquals(fragment.viewRect.exactCenterY(), (fragment.cornerBottomLeft.y + fragment.cornerTopRight.y) / 2, 2);
        }
    }

    @Test
    public void scanClosesWhenTheReaderCannotInstallItsData() throws Exception {
        // A file stands where the reader's data folder belongs.
        assertTrue(new File(RuntimeEnvironment.getApplication().getDir("assets", 0), "tessdata").createNewFile());
        // Granted so that the blocked data folder is the only thing that can fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A finishing activity is not resumed, so it never opens the camera.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent(0)).create().start().get();
        // Failing to install the reader's data must finish the activity during create or start and
        // show the reader-init toast.
        assertTrue(scan.isFinishing());
        assertEquals(scan.getString(R.string.msg_reader_init_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingIsRepairedAndOnlyStampCodesAreChecked() throws Exception {
        CameraTaxStampFragment plain = new CameraTaxStampFragment();
        // rememberResult returns the stamp code from a check URL and null otherwise: the
        // 12-character D123456789AB passes, while an 11-character code, a leading A or a bare code
        // without the URL are rejected.
        assertEquals("D123456789AB", plain.rememberResult(0, "https://localhost/check?D123456789AB"));
        assertNull(plain.rememberResult(0, "https://localhost/check?D12345678AB"));
        assertNull(plain.rememberResult(0, "https://localhost/check?A123456789AB"));
        assertNull(plain.rememberResult(0, "D123456789AB"));

        // Too short and no code in any O/0 spelling are passed over; then O read for 0, and 0 read for D.
        String[][] cases = {{"D12345678OAB", "D123456780AB"}, {"0123456789AB", "D123456789AB"}};
        for (String[] reading : cases) {
            ScanActivity scan = openScan(scanIntent(0));
            // For the first case, D12345678OAB has O in its tenth place, read as 0 to give
            // D123456780AB; for the second, the leading 0 of 0123456789AB is read as D.
            device("D12345", "Q123456789AB", reading[0]);
            assertNotNull(scanStamp(scan, "E456789012GH", () -> shadowOf(scan).getNextStartedActivity()));
            CameraTaxStampFragment fragment = fragment(scan);
            // Exactly one repaired reading is counted, once, so the two readings passed over left
            // no count.
            assertEquals(Collections.singletonMap(reading[1], 1), fragment.resultCounts);
            assertEquals("the QR code's stamp is checked", "E456789012GH", fragment.taxStampCode);
        }
    }

    @Test
    public void checkStampMapsServerAnswers() throws Exception {
        ApiClient api = TrustConceptApp.apiClient;
        // checkStamp's answers from the server started in startServer map to status codes: 1 for
        // D123456789AB with four entries, 2 for R345678901EF and 3 for D999999999ZZ.
        CheckResult valid = api.checkStamp("D123456789AB");
        assertEquals(1, valid.status);
        assertEquals("D123456789AB", valid.stamp.code);
        assertEquals(4, valid.stamp.entries.size());
        assertEquals(2, api.checkStamp("R345678901EF").status);
        assertEquals(3, api.checkStamp("D999999999ZZ").status);
        // The status is 4 while answer's server sends a check id and VALID but no stampData, and 5
        // once that server is stopped.
        answering = answer(200, "{\"checkId\":\"C-1\",\"status\":\"VALID\"}");
        assertEquals("no stampData", 4, api.checkStamp("D123456789AB").status);
        answering.stop(0);
        answering = null;
        assertEquals("no server", 5, api.checkStamp("D123456789AB").status);
    }

    @Test
    public void stampNotValidShowsReportScreenAndFailedCheckFinishes() throws Exception {
        ScanActivity scan = openScan(scanIntent(0));
        device("R345678901EF");
        Intent result = scanStamp(scan, "R345678901EF", () -> shadowOf(scan).getNextStartedActivity());
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        assertTrue(fragment(screen) instanceof ShareCodeFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_verification_process).getVisibility());

        // An empty JSON body must finish the scan with the invalid-response toast; with no server
        // at all, it must finish with the check-error toast.
        answering = answer(200, "{}");
        assertFailedCheck(R.string.msg_invalid_response);
        answering.stop(0);
        answering = null;
        assertFailedCheck(R.string.msg_stamp_check_error);
    }

    private void assertFailedCheck(int message) throws Exception {
        ScanActivity scan = openScan(scanIntent(0));
        device("D123456789AB");
        // The supplier gives the activity once it is finishing, which ends the scan; a null result
        // fails the assertion.
        assertNotNull("finished", scanStamp(scan, "D123456789AB", () -> scan.isFinishing() ? scan : null));
        assertEquals(scan.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
