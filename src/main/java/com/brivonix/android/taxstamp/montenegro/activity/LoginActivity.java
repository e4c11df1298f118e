/*
 * Login screen that picks its first fragment on a fresh start: the logged-in fragment when the
 * app's API client is authenticated and a credential is held, otherwise the user preferences
 * fragment. When recreated from saved state it adds nothing, leaving the restored fragment in
 * place, and the home button finishes the activity.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import scan.LoggedInFragment;
import app.scan.UserPreferences;
import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import com.brivonix.android.taxstamp.montenegro.R;

public class LoginActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        enableHomeButton();
        if (savedInstanceState != null) {
            return;
        }
        if (TrustConceptApp.apiClient.isAuthenticated() && TrustConceptApp.credential != null) {
            replaceMainFragment(new LoggedInFragment());
        } else {
            replaceMainFragment(new UserPreferences());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so only items added elsewhere appear.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
