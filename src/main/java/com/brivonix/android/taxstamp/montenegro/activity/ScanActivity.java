/*
 * Hosts a camera scanning fragment chosen by the scan_type extra on a fresh start: 0 gives
 * CameraTaxStampFragment, 1 gives CameraFragment, and any other value adds no fragment. A missing
 * scan_type reads as 0, but the intent must carry extras, since getExtras() is dereferenced
 * directly. After recreation the restored fragment is kept, and the home button finishes the
 * activity.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.scan.CameraFragment;
import app.scan.CameraTaxStampFragment;
import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivonix.android.taxstamp.montenegro.R;

public class ScanActivity extends BaseActivity {

    public static final int DEFAULT_SCAN_TYPE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
        super.onCreate(savedInstanceState);
        enableHomeButton();
        if (savedInstanceState != null) {
            return;
        }
        int scanType = getIntent().getExtras().getInt("scan_type");
        switch (scanType) {
            case 0:
                replaceMainFragment(new CameraTaxStampFragment());
                break;
            case 1:
                replaceMainFragment(new CameraFragment());
                break;
        }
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
