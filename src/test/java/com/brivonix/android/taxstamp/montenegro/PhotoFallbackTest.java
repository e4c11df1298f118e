/*
 * Drives the scan screen through the photo fallback, with a shadowed camera whose takePicture
 * yields a small JPEG and a local server started on port 443 before each test. The test waits for
 * the camera and advances the main looper six seconds so the picture offer appears. It then takes
 * and uploads a picture, stops the server and uploads again to reach the error path. The After
 * step clears the static image on the shared API client and the static item list, so no picture or
 * item carries into the next test.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.dialogAfter;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.fragment;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.openScan;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.scanIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.model.ItemStore;
import app.scan.CameraTaxStampFragment;

import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;
import com.brivonix.android.taxstamp.montenegro.shadows.FileImageDecoder;
import com.brivonix.android.taxstamp.montenegro.shadows.PictureCamera;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** When the stamp cannot be read, a picture of it goes to the tax administration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PictureCamera.class, FileImageDecoder.class})
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoFallbackTest {
    // Kept so the test can read back the images the server received, keyed by check id.
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(443);
    }

    @After
    public void reset() {
        StandInServer.stop();
        TrustConceptApp.apiClient.image = null;
        ItemStore.items.clear();
    }

    @Test
    public void unreadableStampPictureIsUploadedAndScanningGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanActivity scan = openScan(scanIntent(0));
        CameraTaxStampFragment fragment = fragment(scan);
        await(() -> fragment.camera);
        assertEquals(View.INVISIBLE, fragment.overlayView2.getVisibility());
        // Advancing the paused main looper by six seconds runs the delayed work that shows the
        // offer; without it the overlay stays INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("offer after 6 s", View.VISIBLE, fragment.overlayView2.getVisibility());

        AlertDialog dialog = takePicture(fragment);
        // The fragment is expected to have written the taken picture to this cache file, whose
        // bytes are later compared with what the server holds.
        File picture = new File(app.getExternalCacheDir(), "invalidStamp.jpg");
        assertNotNull("preview", ((ImageView) dialog.findViewById(R.id.preview)).getDrawable());
        // Confirming the preview dialog starts the upload.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.image_sent), await(ShadowToast::getTextOfLatestToast));
        // The server must hold exactly the file's bytes under the key CHK-1.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.images.get("CHK-1"));
        // Another 200 ms of looper time lets the steps after the upload run before the overlay,
        // the offer and the paused flag are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, fragment.overlayView.getVisibility());
        assertTrue("offer again", fragment.overlayView2.isEnabled());
        assertFalse("scanning again", fragment.paused);

        // Clearing toasts means the next await sees only the error toast, and stopping the server
        // makes the second upload fail.
        ShadowToast.reset();
        StandInServer.stop();
        takePicture(fragment).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.msg_stamp_check_error), await(ShadowToast::getTextOfLatestToast));
    }

    /** Taps the offer; the camera takes the picture and the preview dialog asks to upload it. */
    private static AlertDialog takePicture(CameraTaxStampFragment fragment) throws Exception {
        // Passed to dialogAfter so the new preview dialog can be told apart from one already
        // shown, such as the first upload's.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        fragment.overlayView2.performClick();
        // The offer is disabled as soon as it is tapped and is enabled again only after the upload
        // has finished.
        assertFalse(fragment.overlayView2.isEnabled());
        return await(() -> dialogAfter(before));
    }
}
