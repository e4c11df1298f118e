/*
 * Sets up process-wide state and holds shared helpers. onCreate tags and starts Sentry error
 * reporting and derives the display locale and a number format. It also fills the shared ApiClient
 * with hosts, a per-install ID, a user-agent string and a language, builds a Google credentials
 * client, and registers a locale-change receiver. The static helpers find a ScanFragment in the
 * main container and send a report email that attaches a cached picture through a content URI.
 * config and serverConfig are the same object as apiClient, so a change through any of the three
 * names is seen through all of them.
 */
package com.brivonix.android.taxstamp.montenegro.app;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListPlatformWrapper;

import app.util.AppLog;

import app.tasks2.LocaleReceiver;

import app.scan.ScanFragment;

import app.network.ApiClient;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.Settings;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.StoredClientHolder;

import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.config.Lookup;

import androidx.core.content.SimplePathStrategy;

import com.brivonix.android.taxstamp.montenegro.R;

public class TrustConceptApp extends Application {
	public CredentialsClient requestManager;
	public final LocaleReceiver localeChangeReceiver = new LocaleReceiver();

	/**
	 * Starts as null, and nothing in this class assigns it.
	 */
	public static Credential credential = null;
	/**
	 * Assigned in onCreate, and stays null until then.
	 */
	public static Locale locale;
	/**
	 * Built in onCreate with '.' forced as the grouping separator.
	 */
	public static DecimalFormat numberFormat;
	public static final ApiClient apiClient = new ApiClient();
	public static final ApiClient config = apiClient, serverConfig = apiClient;

	/**
	 * Returns null both when the main_fragment slot is empty and when it holds a fragment of
	 * another type.
	 */
	public static ScanFragment findFragment(FragmentManager manager) {
		Fragment result = manager.findFragmentById(R.id.main_fragment);
		if (result instanceof ScanFragment) {
			return (ScanFragment) result;
		}
		return null;
	}

	/**
	 * True only when the manufacturer is exactly "wtk" and the model is "C71" or "C72". The string
	 * comparisons are case-sensitive.
	 */
	public static boolean isWtkDevice() {
		if (Build.MANUFACTURER.equals("wtk")
				&& (Build.MODEL.equals("C71") || Build.MODEL.equals("C72"))) {
			return true;
		}

		return false;
	}

	public static boolean hasFragment(FragmentManager manager) {
		return findFragment(manager) != null;
	}

	/**
	 * Builds a plain-text ACTION_SEND email to the report address, with a subject and body chosen
	 * by success and formatted with imei. The file named name in the external cache directory is
	 * attached when it exists and can be read. Otherwise a toast is shown and logged. The chooser
	 * opens in both cases.
	 */
	public static void sendFileByEmail(Context ctx, String imei, boolean success, String name) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { ctx.getString(R.string.report_email) });

		if (success) {
			intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.mail_subject_valid, imei));
			intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.mail_text_valid, imei));
		} else {
			intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.mail_subject_invalid, imei));
			intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.mail_text_invalid, imei));
		}

		// setFlags replaces any earlier flags. Read permission lets the app that receives the
		// intent open the content URI placed in EXTRA_STREAM.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		File file = new File(ctx.getExternalCacheDir(), name);
		if (file.exists() && file.canRead()) {
			// The content URI is built here from strat: strat.mRoots maps tag names to root
			// directories, and strat.mAuthority becomes the URI authority.
			SimplePathStrategy strat = FileProvider.getPathStrategy(0, ctx, "me.ecarina.android.taxstamp.fileprovider");

			// The canonical path resolves ".." and symbolic links, so the prefix test against root
			// paths below compares real locations.
			String sourcePath;
			try {
				sourcePath = file.getCanonicalPath();
			} catch (IOException e) {
				// The error is rethrown unchecked and is not caught in this method, so no chooser
				// appears when it happens.
				throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
			}

// Find the most-specific root path
			Map.Entry<String, File> mostSpecific = null;
			// Among the roots accepted by belongsToRoot, the one with the longest path wins. For example,
			// with roots /a and /a/b and file /a/b/c.txt, /a/b is chosen.
			for (Map.Entry<String, File> root : strat.mRoots.entrySet()) {
				final String rootPath = root.getValue().getPath();
				if (SimplePathStrategy.belongsToRoot(sourcePath, rootPath)
						&& (mostSpecific == null ||
						rootPath.length() > mostSpecific.getValue().getPath().length())) {
					mostSpecific = root;
				}
			}

			// Reached when the cache file lies outside every configured root. The exception then
			// ends the method before the chooser starts.
			if (mostSpecific == null) {
				throw new IllegalArgumentException("Failed to find configured root that contains " + sourcePath);
			}

// Start at first char of path under root
			final String rootPath = mostSpecific.getValue().getPath();
			String path;
			// A root ending in "/" already includes the separator, so only its length is skipped.
			// For example, root /a/b and file /a/b/c.txt give "c.txt".
			if (rootPath.endsWith("/")) {
				path = sourcePath.substring(rootPath.length());
			} else {
				path = sourcePath.substring(rootPath.length() + 1);
			}

// Encode the tag and path separately
			path = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(path, "/");

			Uri result = new Uri.Builder().scheme("content")
					.authority(strat.mAuthority).encodedPath(path).build();

			intent.putExtra(Intent.EXTRA_STREAM, result);
		} else {
			String text = ctx.getString(R.string.msg_picture_missing);
			Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
			toast.show();
			AppLog.d(text);
		}

		ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.send_email)));
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		// The DSN resource is read here and passed to SentryOptions below.
		String dsn = getString(R.string.error_report_dsn);

		// Any lookup failure is ignored. info then stays null, and the tagging block is skipped.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
		}

		if (info != null) {
			// Adds app, build and device tags to the context of the client Sentry holds at this
			// point, before init further down.
			io.sentry.context.Context scope = Sentry.getStoredClient().contextManager.getContext();
			scope.addTag("App ID", info.packageName);
			scope.addTag("Build version", info.versionName);
			scope.addTag("Build number", String.valueOf(info.versionCode));
			scope.addTag("OS version", Build.VERSION.RELEASE);
			scope.addTag("Device model", Build.MODEL);
		}

		// The factory gets the application context and falls back to this Application when that is
		// null. It reaches Sentry through options.sentryClientFactory.
		AndroidSentryClientFactory builder = new AndroidSentryClientFactory(Lookup.getDefault());
		Log.d("io.sentry.android.AndroidSentryClientFactory", "Construction of Android Sentry from Android Context.");
		builder.ctx = getApplicationContext();
		if (builder.ctx == null) {
			builder.ctx = this;
		}
		StoredClientHolder storedState = Sentry.storedClient;
		SentryOptions options = SentryOptions.defaults(dsn);
		options.sentryClientFactory = builder;
		Sentry.init(options);

		Configuration config = getResources().getConfiguration();
		LocaleListCompat list;
		// From API 24 the full locale preference list is used. Earlier versions wrap the single
		// config.locale. In both cases the first entry becomes the app locale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList locales = ConfigurationCompat.getLocales(config);
			list = new LocaleListCompat(new LocaleListPlatformWrapper(locales));
		} else {
			list = LocaleListCompat.create(config.locale);
		}
		locale = list.mImpl.get(0);
		// Grouping is on and its separator is forced to '.' whatever the locale, so 1234567
		// formats as "1.234.567".
		DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(locale);
		format.setGroupingUsed(true);
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		symbols.setGroupingSeparator('.');
		format.setDecimalFormatSymbols(symbols);

		numberFormat = format;

		// This local variable hides the static field, which is why the field is written as
		// TrustConceptApp.locale. Language codes "sr", "bs" and "hr" map to "cnr", and any other
		// code maps to "en" (for example "de" becomes "en").
		String locale;
		switch (locale = TrustConceptApp.locale.getLanguage()) {
			case "sr":
			case "bs":
			case "hr":
				locale = "cnr";
				break;
			default:
				locale = "en";
		}

		ApiClient client = TrustConceptApp.apiClient;
		client.authHost = getString(R.string.auth_host);
		client.clientId = getString(R.string.client_id);
		client.realm = getString(R.string.realm);
		client.apiHost = getString(R.string.api_host);

		// The ID is created once and stored in private preferences, so later launches reuse it.
		// apply writes to disk asynchronously.
		SharedPreferences preferences = getSharedPreferences("instance_id", Context.MODE_PRIVATE);
		String instanceId = preferences.getString("instance_id", null);
		if (instanceId == null) {
			instanceId = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("instance_id", instanceId);
			editor.apply();
		}
		client.deviceId = instanceId;

		String label = getString(getApplicationInfo().labelRes);
		// If the lookup fails, version stays null and the agent shows "null" in its place. The
		// agent has the form "APP-<label>/<version> (Linux; Android <release>; <model>
		// Build/<build id>)".
		String version = null;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		client.agent = "APP-" + label + "/" + version + " (Linux; Android " + Build.VERSION.RELEASE
				+ "; " + Build.MODEL + " Build/" + Build.ID + ")";
		client.language = locale;

		CredentialsOptions auth = CredentialsOptions.DEFAULT;
		ApiExceptionMapper callback = new ApiExceptionMapper(12);
		Settings settings = new Settings(callback, Looper.getMainLooper());

		requestManager = new CredentialsClient(this, Auth.CREDENTIALS_API, auth, settings);

		// Registered for the Application's lifetime and not unregistered here.
		registerReceiver(localeChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
	}
}
