/*
 * Shows the result of a scan by choosing one fragment from the launch intent's extras and
 * installing it as the main fragment. createIntent writes the extras for a successful scan.
 * onCreate reads "success", "type", "product", "picture" and "code" back and copies them under the
 * keys each fragment reads. On a recreated instance it adds nothing, so no second fragment is
 * placed over the one restored with the saved state.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.ui.BaseActivity;

import scan.AlternateProductFragment;
import app.scan.ProductFragment;
import app.scan.ShareCodeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.network.Stamp;

import com.brivonix.android.taxstamp.montenegro.R;

public class ScanResultActivity extends BaseActivity {
	public static final int DEFAULT_TYPE = 0;

	/**
	 * Always sets "success" to true, so intents from this method take the product branch in
	 * onCreate. A null picture leaves the "picture" extra out, and onCreate then reads null for
	 * it.
	 */
	public static Intent createIntent(Context ctx, Stamp product, String picture, int type) {
		Intent intent = new Intent(ctx, ScanResultActivity.class);
		intent.putExtra("success", true);
		intent.putExtra("product", product);
		if (picture != null) {
			intent.putExtra("picture", picture);
		}
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	public final void onCreate(Bundle state) {
		setContentView(R.layout.activity_result);
		super.onCreate(state);
		enableHomeButton();

		// A non-null state means recreation, and the fragment manager restores the earlier
		// fragment itself.
		if (state != null) {
			return;
		}

		Bundle args = getIntent().getExtras();
		if (args == null) {
			return;
		}

		String picture = args.getString("picture");
		Fragment fragment;
		if (args.getBoolean("success")) {
			Stamp product = (Stamp) args.getSerializable("product");
			// Any type other than DEFAULT_TYPE selects AlternateProductFragment. That fragment
			// always gets type 1 and never gets the picture name.
			if (args.getInt("type") == DEFAULT_TYPE)
			{
				ProductFragment result = new ProductFragment();
				Bundle arg1 = new Bundle();

				arg1.putSerializable("product", product);
				arg1.putInt("type", DEFAULT_TYPE);

				result.setArguments(arg1);
				// getArguments returns the bundle set just above, so the picture name joins
				// product and type in one bundle. A missing picture is stored as null.
				Bundle arg2 = result.getArguments();
				arg2.putString("picture_name", picture);
				result.setArguments(arg2);
				fragment = result;
			} else {
				AlternateProductFragment result = new AlternateProductFragment();
				Bundle arg1 = new Bundle();

				arg1.putSerializable("product", product);
				arg1.putInt("type", 1);

				result.setArguments(arg1);
				fragment = result;
			}

		} else {
			// Only this branch reads "code", and createIntent never sets it.
			String code = args.getString("code");
			Bundle arg = new Bundle();
			ShareCodeFragment result = new ShareCodeFragment();
			arg.putString("code", code);
			arg.putString("picture_name", picture);
			result.setArguments(arg);
			fragment = result;
		}

		replaceMainFragment(fragment);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar Up button closes this screen instead of going to a parent activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
}
