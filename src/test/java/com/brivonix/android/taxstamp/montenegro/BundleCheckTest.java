/*
 * Robolectric tests of the bundle check: a QR code is drawn into camera frames and handed to the
 * scan screen's preview callback until the wanted effect appears. StandInServer runs on port 443
 * for every test. Some steps swap it for a server from answer that gives one fixed reply, or stop
 * it, to call up each error dialog. Repeated codes within 2.5 s and codes containing '/' must not
 * start a check. After each test the servers are stopped and the login is forgotten, so every test
 * begins logged out.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.answer;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.dialogAfter;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.forgetLogin;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.fragment;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.frame;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.hold;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.logInAsScanner;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.openScan;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.rows;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.scanIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.geometry.CornerQuad;
import app.scan.CameraFragment;

import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanResultActivity;
import com.brivonix.android.taxstamp.montenegro.shadows.FileImageDecoder;
import com.sun.net.httpserver.HttpsServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import scan.AlternateProductFragment;
import stubs.server.StandInServer;

/** Checking a bundle's QR code, and the errors, repeats and codes the check passes over. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoder.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BundleCheckTest {
    /**
     * The server started by answer in a test, if any. reset stops it, together with StandInServer.
     */
    private HttpsServer answering;

    @Before
    public void startServer() throws Exception {
        StandInServer.start(443);
    }

    @After
    public void reset() {
        StandInServer.stop();
        if (answering != null) {
            answering.stop(0);
        }
        // Clears the tokens, the session and the stored credential so the next test starts logged
        // out.
        forgetLogin();
    }

    /** Holds the bundle's QR code before the camera until "until" answers. */
    private static <T> T showCode(ScanActivity scan, String code, Supplier<T> until) throws Exception {
        CameraFragment fragment = fragment(scan);
        // The code is 200 px square at left 220, top 140, so it ends at 420, 340 and stays inside
        // the 640 x 480 frame.
        return hold(() -> fragment.camera, frame(code, 200, 220, 140), until);
    }

    @Test
    public void scanButtonChecksBundleAndShowsProduct() throws Exception {
        // The login comes before the button click, so the scan screen opens for a logged-in user.
        logInAsScanner();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_scan_process).performClick();
        ScanActivity scan = openScan(shadowOf(main).getNextStartedActivity());

        // Delivers frames until the scan screen starts the result screen, then keeps that intent.
        Intent result = showCode(scan, "B-0001", () -> shadowOf(scan).getNextStartedActivity());
        // The corners are drawn around the code: each bottom corner below and outside its side.
        CameraFragment fragment = fragment(scan);
        CornerQuad shown = fragment.cornerLockView.animator;
        // The bottom-left corner must be left of and below the left-bottom marker. The
        // bottom-right corner must be right of the top-right marker and below the bottom line.
        assertTrue(shown.bottomLeft.x < fragment.cornerBottomLeft.x && shown.bottomLeft.y > fragment.cornerBottomLeft.y);
        assertTrue(shown.bottomRight.x > fragment.cornerTopRight.x && shown.bottomRight.y > fragment.cornerBottomLeft.y);
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        assertTrue(fragment(screen) instanceof AlternateProductFragment);
        // The rows are read as "label: value" pairs, in the order the adapter lists them.
        assertEquals(Arrays.asList("Code: B-0001", "Product: Lovćen Classic", "Stamp type: Cigarettes, 20 pieces",
                "Packaging: Roll of 10", "Stamps: 10", "State: IR-1000"), rows(screen));
    }

    @Test
    public void failedCheckShowsErrorAndScansAgainPassingOverRepeatsAndSlashes() throws Exception {
        logInAsScanner();
        // Opens scan type 1 directly through its intent, without going through the main screen.
        ScanActivity scan = openScan(scanIntent(1));
        CameraFragment fragment = fragment(scan);
        AlertDialog unknown = assertErrorDialog(scan, "B-9999", R.string.msg_bundle_unknown);

        byte[] repeat = frame("B-9999", 200, 220, 140);
        // Delivers the same code again and waits until previewData is this very array, by
        // reference, which proves the repeat frame reached the fragment.
        assertNotNull(hold(() -> fragment.camera, repeat, () -> fragment.previewData == repeat ? repeat : null));
        // The pause gives a decode started by the repeat frame time to show in decoding before the
        // flag is checked.
        Thread.sleep(100);
        assertFalse("a repeat within 2.5 s is passed over", fragment.decoding);
        // The slash code is decoded, since it shows up in lastResult, but it must not become
        // lastCode, so no check starts.
        assertNotNull(showCode(scan, "B-0001/1", () -> "B-0001/1".equals(fragment.lastResult) ? fragment : null));
        assertNull("a code with '/' is dropped", fragment.lastCode);
        // Advances the main looper 100 ms at a time until decoding ends, so any dialog the slash
        // code could have caused has had time to appear.
        assertNotNull(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return fragment.decoding ? null : fragment;
        }));
        // The latest dialog is still the one for the unknown code, so neither the repeat nor the
        // slash code led to a new error.
        assertSame(unknown, ShadowAlertDialog.getLatestAlertDialog());

        // A reply with an empty displayData must give the no-product message.
        answering = answer(200, "{\"id\":\"B-0101\",\"displayData\":[]}");
        assertErrorDialog(scan, "B-0101", R.string.msg_bundle_no_product);
        answering.stop(0);
        // A reply without the fields the check reads must give the invalid-response message.
        answering = answer(200, "{\"taxProduct\":{}}");
        assertErrorDialog(scan, "B-0102", R.string.msg_invalid_response);
        answering.stop(0);
        // answer has already stopped StandInServer, and now the fixed-reply server is stopped too,
        // so nothing answers on port 443 and the check fails with the general error.
        answering = null;
        assertErrorDialog(scan, "B-0103", R.string.msg_bundle_check_error);

        StandInServer.start(443);
        // Logs in again against the restarted server before the last scan, which must reach the
        // result screen.
        logInAsScanner();
        assertNotNull(showCode(scan, "B-0002", () -> shadowOf(scan).getNextStartedActivity()));
    }

    /** Shows the code, expects a new error dialog with the message, and dismisses it. */
    private static AlertDialog assertErrorDialog(ScanActivity scan, String code, int message) throws Exception {
        // The dialog that is latest before the code is shown, so that only a newer dialog counts
        // as the answer.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AlertDialog dialog = showCode(scan, code, () -> dialogAfter(before));
        assertEquals(scan.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the main looper 600 ms, so tasks posted with a delay up to that point have run
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return dialog;
    }
}
