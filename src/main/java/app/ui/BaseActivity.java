/*
 * Base for app screens built on AppCompatActivity. Construction registers a saved-state provider
 * and a context-available listener. onCreate installs the layout's toolbar as the support action
 * bar, shows the Up button when the fragment back stack is not empty, and on API 29 and later lets
 * content lay out behind the navigation bar. Static helpers build a permission rationale dialog,
 * run actions for permissions already granted, and request the rest through the fragment manager.
 * Instance helpers swap fragments. The options menu opens the about and login screens and pops the
 * back stack on Up.
 */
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
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.fragment.app.PopBackStackState;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.savedstate.SavedStateRegistry;
import app.lifecycle.SavedStateRestarter;
import app.network.ApiClient;

import androidx.appcompat.app.AlertParams;
import androidx.appcompat.app.ContextReadyListener;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.activity.InfoActivity;
import com.brivonix.android.taxstamp.montenegro.activity.LoginActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import androidx.appcompat.app.AlertDialogBuilder;

import androidx.core.content.res.ResourcesCompat;

import util.MessageSink;

import app.util.AppLog;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Taken once, when the class loads, from the system display metrics. At density 2.0, 24 dp
     * becomes 48 px.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public BaseActivity() {
        SavedStateRegistry registry = (SavedStateRegistry) this.savedStateController.registry;
        // SavedStateRegistry rejects a second provider under the same key with
        // IllegalArgumentException, so this key must stay unique per activity.
        registry.registerProvider("androidx:appcompat", new SavedStateRestarter(this));
        this.addContextAvailableListener(new ContextReadyListener(this));

    }

    public static TextView createRationaleTextView(Context context, String rationale) {
        final TextView textView = new TextView(context);
        // With density 3.0, the sides get 72 px and the top gets 60 px. The bottom padding stays
        // 0.
        final int paddingSide = Math.round(DENSITY * 24.0f);
        final int paddingTop = Math.round(DENSITY * 20.0f);
        textView.setPadding(paddingSide, paddingTop, paddingSide, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // TextViewCompat.configure is applied only on API 23 and later.
        if (Build.VERSION.SDK_INT >= 23) {
            TextViewCompat.configure(textView);
        }
        textView.setText(rationale);
        return textView;
    }

    public static AlertDialogBuilder createRationaleDialog(Context context, String rationale) {
        final AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.DialogTheme);
        final TextView textView = BaseActivity.createRationaleTextView(context, rationale);
        final ThreadLocal typedValues = ResourcesCompat.sTempTypedValue;
        final Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ic_security_grey_700_24dp, context.getTheme());
        // 8 dp between the security icon and the text. The icon goes at the start edge, so it sits
        // on the right in right-to-left layouts.
        final int iconPadding = Math.round(DENSITY * 8.0f);
        textView.setCompoundDrawablePadding(iconPadding);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        ((AlertParams) builder.P).mCustomTitleView = textView;
        return builder;
    }

    // Runs the action of every permission already granted and requests the others
    public static void requestPermissionsOrRun(Fragment fragment, String[] permissions,
                                               Runnable[] actions, int requestCode) {
        final Context context = fragment.getContext();
        ArrayList<String> should = new ArrayList<>();

        int i = 0;
        // Actions are paired with permissions by index. A permission past the end of actions, or
        // one with a null action, runs nothing when granted. For example, with permissions [A, B]
        // and actions [r], a granted B triggers no action.
        for (String permission : permissions) {
            Runnable action = i < actions.length ? actions[i] : null;
            i++;

            if (AppLog.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                should.add(permission);
            } else {
                if (action != null) action.run();
            }
        }

        if (should.size() >= 1) {
            // A request is possible only while the fragment has a host; a detached fragment throws
            // IllegalStateException.
            if (fragment.mHost == null) {
                throw new IllegalStateException(MessageSink.concat("Fragment ", fragment, " not attached to Activity"));
            } else {
                final FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // The fragment's mWho and the request code are queued in mLaunchedFragments before
                // launching, so the result can be matched to this fragment. Without a launcher, no
                // request is made.
                if (fragmentManager.mRequestPermissions != null) {
                    String string = fragment.mWho;
                    final LaunchedFragmentInfo pendingRequest = new LaunchedFragmentInfo();
                    pendingRequest.a = string;
                    pendingRequest.b = requestCode;
                    fragmentManager.mLaunchedFragments.addLast(pendingRequest);

                    fragmentManager.mRequestPermissions.launch(permissions);
                } else {
                    fragmentManager.mHost.getClass();
                }
            }
        }
    }


    /**
     * Builds a BackStackRecord on the support fragment manager for containerId and the fragment.
     * getClass() only forces a NullPointerException if the manager is null.
     */
    public final void replaceFragment(int containerId, Fragment fragment) {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        transaction.g(containerId, fragment);
        transaction.d(true);
    }


    /**
     * The same transaction as replaceFragment, fixed to the R.id.main_fragment container.
     */
    public final void replaceMainFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        transaction.g(R.id.main_fragment, fragment);
        transaction.d(true);
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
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

        // May be null when the layout has no R.id.toolbar. The action bar is still torn down, and
        // the window callback's action-bar hook is cleared.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final AppCompatDelegateImpl appCompat = ((AppCompatDelegateImpl) this.getDelegate());
        // Toolbar installation runs only when the delegate's host is an Activity.
        if ((appCompat).host instanceof Activity) {
            AppCompatDelegateImpl appCompatDelegateImpl = appCompat;
            appCompatDelegateImpl.initDecorActionBar();
            androidx.appcompat.app.ActionBar actionBar = appCompatDelegateImpl.actionBar;
            // A theme that supplies a window-decor action bar conflicts with a toolbar, so this
            // throws instead of keeping two bars.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            } else {
                // The cached menu inflater and the old bar are dropped so both are rebuilt for the
                // toolbar-backed bar.
                appCompatDelegateImpl.menuInflater = null;
                if (actionBar != null) {
                    actionBar.onDestroy();
                }
                appCompatDelegateImpl.actionBar = null;
                if (toolbar != null) {
                    final ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, appCompatDelegateImpl.host instanceof Activity ? ((Activity) appCompatDelegateImpl.host).getTitle() : appCompatDelegateImpl.title, appCompatDelegateImpl.windowCallback);
                    appCompatDelegateImpl.actionBar = toolbarActionBar;
                    // Routes the window's menu callbacks through the toolbar bar, so options-menu
                    // events reach the toolbar.
                    appCompatDelegateImpl.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                    toolbar.setBackInvokedCallbackEnabled(true);
                } else {
                    appCompatDelegateImpl.windowCallback.actionBarCallback = null;
                }
                // Rebuilds the options menu so it appears on the new bar.
                appCompatDelegateImpl.invalidateOptionsMenu();
            }
        }

        final ArrayList arrayList = getSupportFragmentManager().mBackStack;
        // A null back stack counts as size 0, which leaves the Up button off.
        boolean hasBackStack = (arrayList != null ? arrayList.size() : 0) > 0;
        if (hasBackStack) {
            enableHomeButton();
        }

        if (Build.VERSION.SDK_INT >= 29) {
            // Keeps the layout stable and lets content extend under the navigation bar; app code
            // must handle the insets.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.options_menu, menu);

        final ApiClient config = TrustConceptApp.config;
        // The login item is renamed to the account title only when the client is authenticated and
        // a credential is stored.
        boolean loggedIn = config.isAuthenticated() && TrustConceptApp.credential != null;
        if (loggedIn) {
            menu.findItem(R.id.action_login).setTitle(R.string.account);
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

        if (n == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            // Up enqueues a back-stack pop with id -1 and flags 0 on the support fragment manager,
            // so it runs asynchronously; false is passed for the second argument.
            fragmentManager.enqueueAction(new PopBackStackState(fragmentManager, -1, 0), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
