package app.ui;

import androidx.core.widget.TextViewCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.D;
import androidx.fragment.app.F_2;
import androidx.fragment.app.G_2;
import androidx.fragment.app.o_2;

import app.lifecycle.SavedStateRegistryOwner;
import app.lifecycle.SavedStateRestarter;
import app.network.ApiClient;

import appcompat.AlertParams;
import appcompat.ContextReadyListener;
import appcompat.DecorActionBar;
import appcompat.HostActivity;
import appcompat.ReceiverContext;
import appcompat.ToolbarBackedActionBar;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.activity.InfoActivity;
import com.brivonix.android.taxstamp.montenegro.activity.LoginActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import dialog.AlertDialogBuilder;

import androidx.core.content.res.ResourcesCompat;

import util.MessageSink;

import app.util.AppLog;

import java.util.ArrayList;

public abstract class BaseActivity extends HostActivity {

    /**
     * Read once at class load from system resources, so it reflects the default display, not a
     * particular context's configuration.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Registered in the constructor, so the saved-state provider and context listener exist before
     * any lifecycle callback runs.
     */
    public BaseActivity() {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.savedStateController.registry;
        owner.registerProvider("androidx:appcompat", new SavedStateRestarter(this));
        this.addContextAvailableListener(new ContextReadyListener(this));

    }

    /**
     * Padding is given in dp and converted to pixels: 24 on the sides and 20 on top. At density
     * 2.0 that is 48px and 40px. Bottom padding stays 0.
     */
    public static TextView createRationaleTextView(Context context, String rationale) {
        final TextView textView = new TextView(context);
        final int paddingSide = Math.round(DENSITY * 24.0f);
        final int paddingTop = Math.round(DENSITY * 20.0f);
        textView.setPadding(paddingSide, paddingTop, paddingSide, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (Build.VERSION.SDK_INT >= 23) {
            TextViewCompat.configure(textView);
        }
        textView.setText(rationale);
        return textView;
    }

    /**
     * The dialog's custom title is the padded rationale text with a security icon on its start
     * side, 8dp from the text.
     */
    public static AlertDialogBuilder createRationaleDialog(Context context, String rationale) {
        final AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.DialogTheme);
        final TextView textView = BaseActivity.createRationaleTextView(context, rationale);
        final ThreadLocal typedValues = ResourcesCompat.sTempTypedValue;
        final Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ic_security_grey_700_24dp, context.getTheme());
        final int iconPadding = Math.round(DENSITY * 8.0f);
        textView.setCompoundDrawablePadding(iconPadding);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        ((AlertParams) builder.params).customTitleView = textView;
        return builder;
    }

    // Runs the action of every permission already granted and requests the others
    public static void requestPermissionsOrRun(o_2 fragment, String[] permissions,
                                               Runnable[] actions, int requestCode) {
        final Context context = fragment.k();
        ArrayList<String> should = new ArrayList<>();

        int i = 0;
        for (String permission : permissions) {
            // Actions pair with permissions by position. A shorter actions array leaves the later
            // permissions without an action, and null entries are skipped.
            Runnable action = i < actions.length ? actions[i] : null;
            i++;

            // Actions of granted permissions run at once, in array order, before any request is
            // made.
            if (AppLog.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                should.add(permission);
            } else {
                if (action != null) action.run();
            }
        }

        // Nothing is requested when every permission is already granted. Only then is the fragment
        // required to be attached.
        if (should.size() >= 1) {
            if (fragment.s == null) {
                throw new IllegalStateException(MessageSink.concat("Fragment ", fragment, " not attached to Activity"));
            } else {
                final G_2 fragmentManager = fragment.m();
                if (fragmentManager.B != null) {
                    String string = fragment.e;
                    final D pendingRequest = new D();
                    // The fragment's key string and the request code are queued last before the
                    // launch. The full permissions array is passed, granted ones included.
                    pendingRequest.a = string;
                    pendingRequest.b = requestCode;
                    fragmentManager.C.addLast(pendingRequest);

                    fragmentManager.B.Y(permissions);
                } else {
                    fragmentManager.t.getClass();
                }
            }
        }
    }


    /**
     * Builds a new transaction on each call and replaces whatever fragment the container holds.
     */
    public final void replaceFragment(int containerId, o_2 fragment) {
        G_2 supportFragmentManager = this.u();
        supportFragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
        transaction.g(containerId, fragment);
        transaction.d(true);
    }


    public final void replaceMainFragment(o_2 fragment) {
        G_2 supportFragmentManager = this.u();
        supportFragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
        transaction.g(R.id.main_fragment, fragment);
        transaction.d(true);
    }

    public final void enableHomeButton() {
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar may be absent. In that case the menu callback is cleared and no toolbar
        // action bar is installed.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final ReceiverContext appCompat = ((ReceiverContext) this.getDelegate());
        if ((appCompat).host instanceof Activity) {
            ReceiverContext appCompatDelegateImpl = appCompat;
            appCompatDelegateImpl.initDecorActionBar();
            androidx.appcompat.app.ActionBar actionBar = appCompatDelegateImpl.actionBar;
            // A window-decor action bar cannot be replaced by the toolbar. The theme must turn it
            // off, otherwise this throws.
            if (actionBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            } else {
                appCompatDelegateImpl.menuInflater = null;
                if (actionBar != null) {
                    actionBar.onDestroy();
                }
                appCompatDelegateImpl.actionBar = null;
                if (toolbar != null) {
                    // The title comes from the activity when the host is one, otherwise from the
                    // delegate's stored title.
                    final ToolbarBackedActionBar toolbarActionBar = new ToolbarBackedActionBar(toolbar, appCompatDelegateImpl.host instanceof Activity ? ((Activity) appCompatDelegateImpl.host).getTitle() : appCompatDelegateImpl.title, appCompatDelegateImpl.windowCallback);
                    appCompatDelegateImpl.actionBar = toolbarActionBar;
                    appCompatDelegateImpl.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                    toolbar.setBackInvokedCallbackEnabled(true);
                } else {
                    appCompatDelegateImpl.windowCallback.actionBarCallback = null;
                }
                // Invalidated last so the options menu is rebuilt against the bar that was just
                // installed.
                appCompatDelegateImpl.invalidateOptionsMenu();
            }
        }

        // A null back-stack list counts as empty. The home button is enabled only if at least one
        // entry exists at creation.
        final ArrayList arrayList = u().d;
        boolean hasBackStack = (arrayList != null ? arrayList.size() : 0) > 0;
        if (hasBackStack) {
            enableHomeButton();
        }

        // From API 29 on, content is laid out behind the navigation bar with stable insets.
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.options_menu, menu);

        final ApiClient config = TrustConceptApp.config;
        // Both an authenticated config and a stored credential are required before the login
        // item's title is replaced.
        boolean loggedIn = config.isAuthenticated() && TrustConceptApp.credential != null;
        if (loggedIn) {
            menu.findItem(R.id.action_login).setTitle(2131820849);
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int n = item.getItemId();

        if (n == R.id.action_about) {
            Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
            startActivity(intent);
            return true;
        }

        if (n == R.id.action_login) {
            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent2);
            return true;
        }

        // Home pops the fragment back stack and consumes the event instead of passing it to the
        // superclass.
        if (n == android.R.id.home) {
            G_2 fragmentManager = u();
            fragmentManager.getClass();
            fragmentManager.v(new F_2(fragmentManager, -1, 0), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
