/*
 * Robolectric tests of the main screen after start-up: the update check, both when it succeeds and
 * when it fails, the menu entries, and the About rows opening web pages. The web pages are served
 * by StandInServer on port 443 while the rows are clicked. A failing update check is forced by
 * taking away the update service's connector for the length of one test.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivonix.android.taxstamp.montenegro.activity.InfoActivity;
import com.brivonix.android.taxstamp.montenegro.activity.LoginActivity;
import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.activity.WebViewActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import app.scan.ButtonsFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** The app's start, its update check, its menu and its web pages (served by the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsHomeWithVerificationButtonAndVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, among them the update check, before the screen is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Button verify = activity.findViewById(R.id.button_verification_process);
        assertEquals(View.VISIBLE, verify.getVisibility());
        assertEquals(activity.getString(R.string.login), verify.getText().toString());
        TextView version = activity.findViewById(R.id.versionNumber);
        assertTrue(version.getText().length() > 0);
        // The stand-in store offers no update: no dialog, progress hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // The API client is set up to talk to localhost here, and it must already have a device id
        // after start-up.
        assertEquals("localhost", TrustConceptApp.apiClient.apiHost);
        assertNotEquals(null, TrustConceptApp.apiClient.deviceId);
    }

    @Test
    public void failedUpdateCheckShowsDialogThatChecksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the connector set to null, the update check cannot reach its service. The finally
        // block puts the saved connector back whether or not the assertions pass.
        com.google.android.play.core.internal.ServiceConnector connector = activity.updateManager.service.connector;
        activity.updateManager.service.connector = null;
        try {
            activity.checkForUpdate();
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertTrue(activity.updateDialogShown);
            // The negative button starts a new check, which fails in the same way, so a second
            // dialog replaces the first.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!dialog.isShowing());
            // Checking again fails again and shows a new dialog.
            assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            activity.updateManager.service.connector = connector;
        }
    }

    @Test
    public void menuOpensAboutAndLoginAndAboutRowsOpenWebPages() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // getNextStartedActivity hands back started intents in order, so the About intent must be
        // taken before the login item is clicked.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Builds the About screen from the intent MainActivity started, so it opens the way the
        // app would open it.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, about).setup().get();
        Intent web = null;
        // The server is only needed while the page URLs are fetched, and it is stopped in finally
        // even when a row fails.
        StandInServer.start(443);
        try {
            // Each row opens its page, which the stand-in server serves under the row's title.
            for (int row : ButtonsFragment.BUTTON_IDS) {
                info.findViewById(row).performClick();
                web = shadowOf(info).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
                // The intent carries string resource ids under "url" and "title", not the strings
                // themselves, so getString turns them into the address and the page title.
                HttpURLConnection page = (HttpURLConnection) new URL(info.getString(web.getIntExtra("url", 0))).openConnection();
                assertEquals(200, page.getResponseCode());
                try (InputStream in = page.getInputStream()) {
                    assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + info.getString(web.getIntExtra("title", 0)) + "</title>"));
                }
            }
        } finally {
            StandInServer.stop();
        }

        // web still holds the intent of the last row, so the page screen opens that row's page.
        // Its title must match the row, and the WebView must have loaded exactly that URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(info.getString(web.getIntExtra("title", 0)), page.getTitle().toString());
        android.webkit.WebView view = page.findViewById(R.id.web_view);
        assertEquals(info.getString(web.getIntExtra("url", 0)), shadowOf(view).getLastLoadedUrl());
    }
}
