/*
 * Runs the pack screen end to end against the StandInServer, logged in as admin. Codes reach the
 * screen from the camera, the wtk hardware scanner or DataWedge intents. Orders are packed to
 * completion, a refund gets bundles reported, and a bundle is removed in remove mode. Each test
 * opens PackProcessActivity through open(), feeds codes with scan() or showCode(), and reads the
 * resulting dialogs, title and summary. Setup logs in before any activity exists. Teardown
 * destroys the activity, stops the server, drops the tokens and empties the static scanner queue,
 * so no state carries into the next test.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.backCamera;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.forgetTokens;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.fragment;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import app.scan.PackScanFragment;
import app.scan.ProcessingFragment;
import app.scan.ScanFragment;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;
import com.brivonix.android.taxstamp.montenegro.shadows.PermissionCamera;
import com.zebra.adc.decoder.Barcode2DWithSoft;

import fragments.GroupListFragment;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Orders packed and refunds reported against the stand-in server, by camera, hardware scanner and DataWedge. */
@RunWith(RobolectricTestRunner.class)
public class PackProcessTest {
    /**
     * REPO is the absolute prefix of process codes on the API host. DATAWEDGE is the intent extra
     * that carries a DataWedge scan.
     */
    static final String REPO = "https://localhost" + StandInServer.REPO;
    static final String DATAWEDGE = "com.motorolasolutions.emdk.datawedge.data_string";

    /**
     * The controller is kept so teardown can run the pause, stop and destroy steps on the
     * activity.
     */
    ActivityController<PackProcessActivity> controller;
    PackProcessActivity activity;

    @Before
    public void logIn() throws Exception {
        // The server is up and the admin is logged in before any activity opens, so the first
        // process request is authorized. Silent media lets the pack screen's beep play.
        StandInServer.start(443);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        assertEquals(http.ActivationStatus.Success, TrustConceptApp.apiClient.login("admin", "admin-pass"));
    }

    @After
    public void reset() throws Exception {
        // The controller is null when a test failed before opening the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StandInServer.stop();
        forgetTokens();
        // Barcode2DWithSoft keeps its queued codes and its instance in static fields. Both are
        // reset through reflection so the next test's scanner starts with an empty queue.
        Field codes = Barcode2DWithSoft.class.getDeclaredField("codes");
        codes.setAccessible(true);
        ((ArrayDeque<?>) codes.get(null)).clear();
        Field instance = Barcode2DWithSoft.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** As HomeFragment's pack (0) and report (1) buttons start it; with a camera, its scan fragment is shown. */
    void open(int packProcessType, boolean camera, String dataWedge) {
        if (camera) {
            backCamera();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackProcessActivity.class)
                .putExtra("packProcessType", packProcessType);
        if (dataWedge != null) {
            intent.putExtra(DATAWEDGE, dataWedge);
        }
        controller = Robolectric.buildActivity(PackProcessActivity.class, intent).setup();
        activity = controller.get();
    }

    /** The camera hands a decoded code to the scan fragment as its frame callback does; waits for the answer. */
    void scan(String code) {
        // The current uptime is passed as the frame time. The wait ends when loading is null or
        // false, so a code that starts no request returns at once.
        PackScanFragment fragment = fragment(activity);
        fragment.lastCode = code;
        fragment.onScanResult(SystemClock.uptimeMillis(), code);
        await(() -> !Boolean.TRUE.equals(activity.viewModel.loading.getValue()));
    }

    /** Holds the code's QR code before the camera, frame after frame, until "until" holds and no request is in flight. */
    void showCode(String code, BooleanSupplier until) throws Exception {
        // hold keeps feeding frames of the code's QR code into fragment.cameraView.f until the
        // last supplier returns non-null. That supplier returns the fragment only when until holds
        // and no request is loading.
        PackScanFragment fragment = fragment(activity);
        hold(() -> fragment.cameraView.f, CameraSteps.frame(code, 300, 170, 90),
                () -> until.getAsBoolean() && !Boolean.TRUE.equals(activity.viewModel.loading.getValue()) ? fragment : null);
    }

    /**
     * The latest dialog can be null or already dismissed, which is why callers check isShowing.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts a showing dialog or the activity shows. */
    static List<String> texts(View view) {
        // Pre-order walk of visible views only. Buttons are TextViews too, so a dialog yields its
        // texts in tree order, for example the message, the title and then the button labels.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> dialogTexts() {
        AlertDialog dialog = dialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    static void press(int button) {
        // Idling runs the click's follow-up work, such as the next dialog, before the test reads
        // the screen.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String summary() {
        // The cast holds only while a process is open. Once a process ends, a ProcessingFragment
        // sits in process_fragment instead.
        return ((GroupListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.process_fragment)).summaryView.getText().toString();
    }

    void assertAdded(String bundle, String productAndType) {
        // A bundle-added dialog shows exactly three texts: product and stamp type, the added
        // message naming the bundle, and OK.
        assertEquals(List.of(productAndType, activity.getString(R.string.bundle_added, bundle), activity.getString(R.string.ok)), dialogTexts());
    }

    @Test
    public void orderIsPackedToCompletion() throws Exception {
        open(0, true, null);
        // Loading IR-1001 sets stateData, a title with the number 1001, and a packed/total summary
        // of 0/80.
        showCode(REPO + "issuing-requests/IR-1001", () -> activity.viewModel.stateData.getValue() != null);
        assertEquals(activity.getString(R.string.group_title_selected, 1001), activity.getTitle().toString());
        assertEquals("0/80", summary());
        // Nothing packed yet: remove mode cannot be switched on.
        shadowOf(activity).clickMenuItem(R.id.action_remove_mode);
        // With nothing packed, the menu refuses remove mode with a toast.
        assertEquals(activity.getString(R.string.msg_nothing_to_remove), ShadowToast.getTextOfLatestToast());

        // The first bundle goes through camera frames. The following ones use scan(), which skips
        // the frames.
        showCode("B-0101", () -> dialog() != null && dialog().isShowing());
        assertAdded("B-0101", "Lovćen Classic\nCigarettes, 20 pieces");
        press(AlertDialog.BUTTON_POSITIVE);
        String[] bundles = {"B-0102", "B-0151"};
        for (String bundle : bundles) {
            scan(bundle);
            assertAdded(bundle, "Lovćen Classic\nCigarettes, 20 pieces");
            press(AlertDialog.BUTTON_POSITIVE);
            assertFalse(dialog().isShowing());
        }
        // Three bundles took the order to 70 of 80, and B-0201 adds the last 10 to reach 80/80.
        assertEquals("70/80", summary());
        // The second item is active now; its last bundle leaves no stamps.
        scan("B-0201");
        assertAdded("B-0201", "Morava Blue\nCigarettes, 20 pieces");
        assertEquals("80/80", summary());
        press(AlertDialog.BUTTON_POSITIVE);
        // After the last bundle is confirmed the all-packed dialog follows. Confirming it ends the
        // process, clears stateData and brings back the ProcessingFragment with its hint.
        assertEquals(List.of(activity.getString(R.string.msg_all_packed), activity.getString(R.string.process_finished_title),
                activity.getString(R.string.finish_process)), dialogTexts());
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(activity.viewModel.stateData.getValue());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.process_fragment) instanceof ProcessingFragment);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.process_order_hint)));
    }

    @Test
    public void refundIsReported() {
        open(1, true, null);
        // A refund's summary is a plain count, not packed/total. Each bundle of 10 stamps raises
        // it by 10.
        scan(REPO + "stamp-refunds/SR-2001");
        assertEquals(activity.getString(R.string.group_title, 2001), activity.getTitle().toString());
        int before = Integer.parseInt(summary());
        scan("B-0001");
        assertAdded("B-0001", "Lovćen Classic\nCigarettes, 20 pieces");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(String.valueOf(before + 10), summary());
        // A bundle of no completed order cannot be refunded.
        scan("B-0103");
        // The server's reason for refusing the bundle is shown as the error message.
        assertEquals(List.of("Bundle B-0103 was never issued", activity.getString(R.string.error_title), activity.getString(R.string.ok)), dialogTexts());
    }

    @Test
    public void bundleIsRemoved() {
        open(1, true, null);
        scan(REPO + "stamp-refunds/SR-2001");
        scan("B-0002");
        press(AlertDialog.BUTTON_POSITIVE);
        int added = Integer.parseInt(summary());

        // Remove mode is marked by the toolbar subtitle. Scanning a packed bundle in this mode
        // shows it for confirmation, and OK takes its 10 stamps off the count. A second scan of
        // the same bundle is reported as not in the process.
        shadowOf(activity).clickMenuItem(R.id.action_remove_mode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.subtitle_remove_mode), ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle().toString());
        scan("B-0002");
        assertEquals(List.of("Lovćen Classic\nCigarettes, 20 pieces", "B-0002", activity.getString(R.string.ok)), dialogTexts());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(String.valueOf(added - 10), summary());
        scan("B-0002");
        assertEquals(List.of(activity.getString(R.string.msg_bundle_not_in_process), activity.getString(R.string.error_title),
                activity.getString(R.string.ok)), dialogTexts());
    }

    @Test
    public void hardwareScannerReadsProcessAndBundleCodes() {
        // Manufacturer wtk with model C72 makes the screen offer the hardware scanner as a source.
        // The fab is enabled once the ScanFragment is ready.
        ShadowBuild.setManufacturer("wtk");
        ShadowBuild.setModel("C72");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        open(0, false, null);
        assertEquals(activity.getString(R.string.switch_scanner_title, activity.getString(R.string.source_scanner)),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_switch_scanner).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_switch_scanner);
        View fab = activity.findViewById(R.id.fab);
        await(fab::isEnabled);
        assertTrue(fragment(activity) instanceof ScanFragment);

        // A queued code is read when the fab is pressed.
        Barcode2DWithSoft.queueCode(REPO + "issuing-requests/IR-1001");
        fab.performClick();
        await(() -> activity.viewModel.stateData.getValue() != null && fab.isEnabled());
        assertEquals(activity.getString(R.string.group_title_selected, 1001), activity.getTitle().toString());

        // While key code 280 is held down, the queued B-0301 is read without the fab. The server
        // refuses it because it does not fit the open item.
        activity.onKeyDown(280, new KeyEvent(KeyEvent.ACTION_DOWN, 280));
        Barcode2DWithSoft.queueCode("B-0301");
        await(() -> dialog() != null && dialog().isShowing());
        activity.onKeyUp(280, new KeyEvent(KeyEvent.ACTION_UP, 280));
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.get(0).startsWith("Bundle B-0301 does not fit item IRI-1001-"));
        assertEquals(activity.getString(R.string.error_title), texts.get(1));
    }

    /** The camera permission denied: a wtk device keeps to its hardware scanner; elsewhere the screen closes with one error. */
    @Test
    @Config(shadows = PermissionCamera.class)
    public void deniedCameraLeavesHardwareScannerOrCloses() {
        // Both manufacturers run in one test. The PermissionCamera shadow makes the camera request
        // answerable, and every requested permission is answered as denied.
        ShadowBuild.setModel("C72");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        for (boolean wtk : new boolean[] {true, false}) {
            ShadowBuild.setManufacturer(wtk ? "wtk" : "other");
            backCamera();
            open(0, false, null);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            // Only the toasts of the answer count; the refused camera's own "could not be opened" may come before.
            ShadowToast.reset();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // On wtk the screen stays open without a toast and falls back to the hardware
            // ScanFragment. Elsewhere it finishes with the scanner-unavailable toast.
            assertEquals(!wtk, activity.isFinishing());
            assertEquals(wtk ? 0 : 1, ShadowToast.shownToastCount());
            if (wtk) {
                View fab = activity.findViewById(R.id.fab);
                await(fab::isEnabled);
                assertTrue(fragment(activity) instanceof ScanFragment);
                // Each wtk pass destroys its activity here because the next pass's open() replaces
                // the controller. Teardown only destroys the last one.
                controller.pause().stop().destroy();
            } else {
                assertEquals(activity.getString(R.string.msg_scanner_unavailable), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void dataWedgeIntentsSubmitCodes() {
        // A DataWedge code in the starting intent opens IR-1001. The activity then drops the extra
        // from its intent.
        open(0, false, REPO + "issuing-requests/IR-1001");
        await(() -> activity.viewModel.stateData.getValue() != null);
        assertEquals(activity.getString(R.string.group_title_selected, 1001), activity.getTitle().toString());
        assertFalse(activity.getIntent().hasExtra(DATAWEDGE));

        // A DataWedge code for another order while one is open asks whether to close or keep it.
        // The negative button closes the open process and the title goes back to processing.
        controller.newIntent(new Intent().putExtra(DATAWEDGE, REPO + "issuing-requests/IR-1000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(activity.getString(R.string.msg_other_process), activity.getString(R.string.other_process_title),
                activity.getString(R.string.close_process), activity.getString(R.string.keep_process)), dialogTexts());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(activity.viewModel.stateData.getValue());
        assertEquals(activity.getString(R.string.processing_title), activity.getTitle().toString());
    }
}
