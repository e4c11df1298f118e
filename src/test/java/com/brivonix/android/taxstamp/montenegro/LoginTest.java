/*
 * Drives login against the StandInServer on port 443: the LoginActivity reached from the options
 * menu, the process buttons MainActivity shows for each role, the reset-password link, and the
 * token handling in ApiClient. The credential and the client sit in static TrustConceptApp fields.
 * For that reason every test starts the server first and clears the login afterwards, or the next
 * test would begin logged in.
 */
package com.brivonix.android.taxstamp.montenegro;

import static com.brivonix.android.taxstamp.montenegro.CameraSteps.await;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.forgetLogin;
import static com.brivonix.android.taxstamp.montenegro.CameraSteps.logInAsScanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.network.ApiClient;

import com.brivonix.android.taxstamp.montenegro.activity.LoginActivity;
import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import http.ActivationStatus;
import http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Logging in from the options menu, and the token rules the logged-in requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The bundle URL lies on the API host, localhost, so logged-in requests to it carry the token.
     * The other.host request at the end shows the opposite case.
     */
    static final String BUNDLE_URL = "https://localhost" + StandInServer.REPO + "bundles/B-0101?lang=en";

    @Before
    public void startServer() throws Exception {
        StandInServer.start(443);
    }

    @After
    public void logOut() {
        StandInServer.stop();
        // Clears the static login state so the next test starts logged out.
        forgetLogin();
    }

    @Test
    public void loginFromMenuShowsRoleButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records the intent the menu item starts, so the test builds
        // LoginActivity from that intent itself.
        shadowOf(main).clickMenuItem(R.id.action_login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Button send = login.findViewById(R.id.login_send);
        // Send stays disabled while the username and password fields are empty.
        assertFalse(send.isEnabled());
        ((EditText) login.findViewById(R.id.login_username)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong-pass");
        send.performClick();
        // Login finishes asynchronously, so await polls until the failure toast appears.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // After a failed login the progress view is gone again, leaving the form usable for a
        // second try.
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());

        ((EditText) login.findViewById(R.id.login_password)).setText("admin-pass");
        send.performClick();
        // A successful login finishes LoginActivity, starts MainActivity and leaves the username
        // in the static credential.
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", TrustConceptApp.credential.id);

        // With the admin login all three process buttons are visible, and the verification button
        // reads "back" rather than "login".
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_scan_process).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_pack_process).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_report_process).getVisibility());
        assertEquals(home.getString(R.string.back), ((Button) home.findViewById(R.id.button_verification_process)).getText().toString());

        // Opening Login again shows who is logged in; its link opens the reset-password page.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opened while logged in, LoginActivity names the logged-in user instead of asking again.
        assertTrue(((TextView) again.findViewById(R.id.logged_in_text)).getText().toString().contains("admin"));
    }

    @Test
    public void rolesDecideTheButtonsAndResetLinkOpensBrowser() throws Exception {
        // With the login that logInAsScanner makes, only the scan button is visible, and the
        // verification button reads "login".
        logInAsScanner();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_scan_process).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.button_pack_process).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.button_report_process).getVisibility());
        assertEquals(home.getString(R.string.login), ((Button) home.findViewById(R.id.button_verification_process)).getText().toString());

        // The credential is cleared so that LoginActivity opens as it does for a logged-out user.
        TrustConceptApp.credential = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_reset_password).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        // The reset page is built on the same localhost host and names the app's client id.
        assertEquals("https://localhost/taxstamp/login-actions/reset-credentials?client_id=tax-stamp-app", reset.getDataString());
    }

    @Test
    public void loginErrorsAndTokenRules() throws Exception {
        ApiClient client = TrustConceptApp.apiClient;
        // A blank password yields Invalid, which is kept apart from Rejected, the result for a
        // wrong password. Neither leaves the client authenticated.
        assertEquals(ActivationStatus.Invalid, client.login("admin", " "));
        assertEquals(ActivationStatus.Rejected, client.login("admin", "wrong-pass"));
        assertFalse(client.isAuthenticated());

        // Far from expiry the token is used as it is.
        assertEquals(ActivationStatus.Success, client.login("admin", "admin-pass"));
        String refresh = client.refreshToken;
        // Two hours ahead counts as far from expiry, so the request goes out with the current
        // token and the refresh token is unchanged.
        client.tokenExpiry = System.currentTimeMillis() + 7_200_000L;
        assertEquals(200, client.requestChecked("GET", BUNDLE_URL, null, null).code);
        assertEquals(refresh, client.refreshToken);

        // Near expiry it is refreshed first.
        client.tokenExpiry = System.currentTimeMillis() + 60_000L;
        assertEquals(200, client.requestChecked("GET", BUNDLE_URL, null, null).code);
        assertNotEquals(refresh, client.refreshToken);

        // A refused token logs in again with the stored credentials and retries once.
        client.accessToken = "expired";
        client.tokenExpiry = System.currentTimeMillis() + 7_200_000L;
        HttpResponse response = client.requestChecked("GET", BUNDLE_URL, null, null);
        assertEquals(200, response.code);
        assertNotEquals("expired", client.accessToken);

        // Another host never sees the token.
        assertEquals(-100, client.requestChecked("GET", "https://other.host/x", null, null).code);
    }
}
