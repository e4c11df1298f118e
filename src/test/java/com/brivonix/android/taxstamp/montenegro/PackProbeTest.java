package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PackProbeTest {
    static final String BASE = "https://localhost/codemgmt.server/rest/v1/tenants/TENANT_ID/repos/REPO_ID/";

    @Before public void up() throws Exception {
        StandInServer.start(443);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }
    @After public void down() { StandInServer.stop(); }

    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    static void dialog(String what) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("DIALOG " + what + ": " + (d == null ? null : d.isShowing()));
        if (d != null) dump(d.getWindow().getDecorView(), "  ");
    }

    @Test public void order() throws Exception {
        TrustConceptApp.apiClient.login("admin", "admin-pass");
        Intent intent = new Intent().putExtra("packProcessType", 0)
            .putExtra("com.motorolasolutions.emdk.datawedge.data_string", BASE + "issuing-requests/IR-1001");
        PackProcessActivity a = Robolectric.buildActivity(PackProcessActivity.class, intent).setup().get();
        settle();
        System.out.println("TITLE " + a.getTitle() + " state " + a.viewModel.stateData.d());
        dump(a.getWindow().getDecorView(), "");
        dialog("after load");
        for (String code : new String[]{"B-0101", "B-0102", "B-0151", "B-0201"}) {
            a.viewModel.submitUrl(0, code);
            settle();
            dialog("after " + code);
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing()) { d.dismiss(); settle(); }
            dialog("after dismiss " + code);
            System.out.println("TITLE " + a.getTitle());
            dump(a.getWindow().getDecorView(), "");
        }
        System.out.println("state " + a.viewModel.stateData.d());
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        System.out.println("after finish state " + a.viewModel.stateData.d() + " title " + a.getTitle());
        dump(a.getWindow().getDecorView(), "");
    }

    @Test public void refundAndRemove() throws Exception {
        TrustConceptApp.apiClient.login("admin", "admin-pass");
        Intent intent = new Intent().putExtra("packProcessType", 1);
        org.robolectric.android.controller.ActivityController<PackProcessActivity> c = Robolectric.buildActivity(PackProcessActivity.class, intent).setup();
        PackProcessActivity a = c.get();
        // wrong type first
        a.viewModel.submitUrl(1, BASE + "issuing-requests/IR-1001");
        settle(); dialog("wrong type");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).dismiss(); settle();
        c.newIntent(new Intent().putExtra("com.motorolasolutions.emdk.datawedge.data_string", BASE + "stamp-refunds/SR-2001"));
        settle();
        System.out.println("TITLE " + a.getTitle() + " state " + a.viewModel.stateData.d());
        for (String code : new String[]{"B-0001", "B-0101", "B-0002"}) {
            a.viewModel.submitUrl(1, code);
            settle();
            dialog("after " + code);
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).dismiss(); settle();
            dump(a.getWindow().getDecorView(), "");
        }
        // remove mode
        shadowOf(a).clickMenuItem(R.id.action_remove_mode);
        System.out.println("prefetched " + a.viewModel.prefetched);
        a.viewModel.submitUrl(1, "B-0001");
        settle(); dialog("after remove");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).dismiss(); settle();
        dump(a.getWindow().getDecorView(), "");
        a.viewModel.submitUrl(1, "B-0001");
        settle(); dialog("after remove again");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).dismiss(); settle();
        // other process url
        a.viewModel.submitUrl(1, BASE + "stamp-refunds/SR-9999");
        settle(); dialog("other process");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); settle();
        System.out.println("state after negative " + a.viewModel.stateData.d());
        a.viewModel.submitUrl(1, BASE + "stamp-refunds/SR-9999");
        settle(); dialog("unknown process");
    }

    @Test public void hardware() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("wtk");
        org.robolectric.shadows.ShadowBuild.setModel("C72");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        TrustConceptApp.apiClient.login("admin", "admin-pass");
        Intent intent = new Intent().putExtra("packProcessType", 0);
        PackProcessActivity a = Robolectric.buildActivity(PackProcessActivity.class, intent).setup().get();
        settle();
        android.view.MenuItem sw = shadowOf(a).getOptionsMenu().findItem(R.id.action_switch_scanner);
        System.out.println("switch visible " + sw.isVisible() + " " + sw.getTitle());
        shadowOf(a).clickMenuItem(R.id.action_switch_scanner);
        settle();
        System.out.println("fragment " + TrustConceptApp.findFragment(a.getSupportFragmentManager()) + " fab " + a.findViewById(R.id.fab).isEnabled() + " vis " + a.findViewById(R.id.fab).getVisibility());
        com.zebra.adc.decoder.Barcode2DWithSoft.queueCode(BASE + "issuing-requests/IR-1001");
        a.findViewById(R.id.fab).performClick();
        settle();
        System.out.println("state " + a.viewModel.stateData.d());
        a.onKeyDown(280, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, 280));
        settle();
        com.zebra.adc.decoder.Barcode2DWithSoft.queueCode("B-0101");
        settle();
        dialog("hw bundle");
        a.onKeyUp(280, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, 280));
        settle();
        dump(a.getWindow().getDecorView(), "");
    }

    @Test public void camera() throws Exception {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.INTERNET");
        TrustConceptApp.apiClient.login("admin", "admin-pass");
        Intent intent = new Intent().putExtra("packProcessType", 0);
        PackProcessActivity a = Robolectric.buildActivity(PackProcessActivity.class, intent).setup().get();
        settle();
        app.scan.PackScanFragment f = (app.scan.PackScanFragment) a.getSupportFragmentManager().findById(R.id.main_fragment);
        System.out.println("scan fragment " + f + " decoder " + (f == null ? null : f.decoder));
        f.lastCode = BASE + "issuing-requests/IR-1001";
        f.onScanResult(System.currentTimeMillis(), f.lastCode);
        settle();
        System.out.println("cam state " + a.viewModel.stateData.d() + " processing " + (f.decoder == null ? null : f.decoder.processingThread) + " decoding " + f.decoding);
    }
}
