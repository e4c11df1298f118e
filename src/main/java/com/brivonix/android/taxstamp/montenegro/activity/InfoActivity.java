/*
 * Opens the About screen with the up button enabled and puts a ButtonsFragment in the main slot on
 * the first creation only. The up button closes the screen.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.scan.ButtonsFragment;
import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * The About screen: one row per web page, each opening WebViewActivity.
 */
public class InfoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_info);
        super.onCreate(savedInstanceState);
        enableHomeButton();
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        replaceMainFragment(new ButtonsFragment());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
