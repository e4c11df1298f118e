/*
 * Shows a web page in a WebFragment, where both the page title and the URL come as string resource
 * IDs in the "title" and "url" extras. The title is applied on every creation, recreation
 * included. The fragment is created only on the first creation.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.ui.BaseActivity;

import app.scan.WebFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brivonix.android.taxstamp.montenegro.R;

public class WebViewActivity extends BaseActivity {
	public static final int DEFAULT_TYPE = 0;

	@Override
	public final void onCreate(Bundle state) {
		setContentView(R.layout.activity_web_view);
		super.onCreate(state);
		enableHomeButton();

		Intent intent = getIntent();
		if (intent == null) {
			return;
		}

		Bundle extra = intent.getExtras();
		if (extra == null) {
			return;
		}

		// Placed before the saved-state check so that a recreated activity also shows its title.
		setTitle(getString(extra.getInt("title")));

		if (state != null) {
			return;
		}

		// The ID is resolved here, so WebFragment receives the URL text itself rather than a
		// resource ID.
		String url = getString(extra.getInt("url"));
		Bundle arg = new Bundle();
		WebFragment result = new WebFragment();
		arg.putString("url", url);
		result.setArguments(arg);

		replaceMainFragment(result);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen, as in ScanResultActivity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
