/*
 * Home screen that asks the Play Core update service for update info each time it resumes, until
 * an update dialog has been shown. onCreate builds the shared update component once under a lock
 * on the factory class, takes the update manager from it and adds the home fragment on a fresh
 * start. checkForUpdate shows a progress view, requests the info and hands the resulting task to a
 * listener holding this activity. startUpdate launches the update flow with request code 1, and
 * onActivityResult answers a non-OK result from that flow with a dialog the user cannot dismiss.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.scan.HomeFragment;
import app.ui.BaseActivity;
import app.ui.DialogDismissListener;
import app.ui.MainClickListener;
import app.ui.dispatch.TaggedDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertParams;

import androidx.appcompat.app.AlertDialogBuilder;

import app.util.AppLog;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

import com.google.android.play.core.internal.Logger;

import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.internal.RemoteTask;

import com.google.android.play.core.internal.ServiceConnector;

import com.google.android.play.core.appupdate.ContextModule;

import com.google.android.play.core.install.InstallException;

import com.brivonix.android.taxstamp.montenegro.R;

public class MainActivity extends BaseActivity {

    public AppUpdateManager updateManager;

    public static final int DEFAULT_FLAG = 0;

    public View progressView;

    /**
     * Set once showUpdateDialog has shown a dialog; onResume reads it before starting another
     * check.
     */
    public boolean updateDialogShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.update_progress);
        // Hidden until checkForUpdate starts a request.
        progressView.setVisibility(View.GONE);
        AppUpdateComponent component;
        // The component lives in a static field of the factory, so it is created only once and the
        // lock keeps two callers from creating it together. The application context is preferred
        // because the component outlives this activity; the activity is used only when that
        // context is null.
        synchronized (AppUpdateManagerFactory.class) {
            if (AppUpdateManagerFactory.component == null) {
                Context applicationContext = getApplicationContext();
                ContextModule contextModule = new ContextModule(applicationContext == null ? this : applicationContext);
                AppUpdateManagerFactory.component = new AppUpdateComponent(contextModule);
            }
            component = AppUpdateManagerFactory.component;
        }
        updateManager = (AppUpdateManager) component.managerProvider.get();
        // After recreation the restored fragment is kept, so no second HomeFragment is added.
        if (savedInstanceState != null) {
            return;
        }
        replaceMainFragment(new HomeFragment());
    }


    public final void checkForUpdate() {
        progressView.setVisibility(View.VISIBLE);
        AppUpdateManager manager = updateManager;
        String packageName = manager.context.getPackageName();
        Logger logger = AppUpdateService.logger;
        AppUpdateService service = manager.service;
        ServiceConnector connector = service.connector;
        Task task;
        // Without a service connector the service cannot be reached, so the task fails at once
        // with an InstallException carrying code -9 instead of being posted; the error is logged
        // only when logging at that level is enabled for the PlayCore tag.
        if (connector == null) {
            Object[] args = {-9};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", args));
            }
            InstallException exception = new InstallException(-9);
            task = new Task();
            task.setException(exception);
        } else {
            logger.info("requestUpdateInfo(%s)", packageName);
            // The request is built from the service and the package name, then wrapped in a second
            // task that runs on the connector's handler, so the call is asynchronous and completes
            // the completion source's task later.
            TaskCompletionSource completionSource = new TaskCompletionSource();
            RemoteTask request = new RemoteTask(service, completionSource, packageName, completionSource);
            RemoteTask step = new RemoteTask(connector, completionSource, completionSource, request);
            connector.getHandler().post(step);
            task = completionSource.task;
        }
        // Both branches end here, so the listener receives either the immediate failure or the
        // remote result.
        task.addListener(new TaggedDispatcher(8, this));
    }


    public static void startUpdate(MainActivity activity, AppUpdateInfo appUpdateInfo) {
        try {
            AppUpdateOptions appUpdateOptions = AppUpdateOptions.defaultOptions();
            // The flow starts only when the info offers an update intent for the default options;
            // the updateStarted flag on the info keeps the same info object from launching it
            // twice.
            if (appUpdateInfo.getUpdateIntent(appUpdateOptions) != null) {
                if (appUpdateInfo.updateStarted) {
                    return;
                }
                appUpdateInfo.updateStarted = true;
                // Request code 1 is what onActivityResult matches to recognize the end of this
                // flow.
                activity.startIntentSenderForResult(appUpdateInfo.getUpdateIntent(appUpdateOptions).getIntentSender(), 1, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException err) {
            // A failed send is only logged; updateStarted stays true, so this info object will not
            // start the flow again.
            AppLog.d("MainActivity.sendStartAppUpdateIntent() has failed! Details: " + err.getMessage());
        }
    }

    /**
     * Fills the builder's parameters directly: the positive update button and the negative
     * check-again button each get a click listener holding this activity, tagged 0 and 1, and
     * dismissal goes to a listener that also holds it.
     */
    public final void showUpdateDialog(String title, String text, boolean cancelable) {
        AlertDialogBuilder builder = createRationaleDialog(this, title);
        AlertParams alertParams = (AlertParams) builder.P;
        alertParams.mMessage = text;
        alertParams.mCancelable = cancelable;
        MainClickListener updateListener = new MainClickListener(this, 0);
        alertParams.mPositiveButtonText = alertParams.mContext.getText(R.string.update);
        alertParams.mPositiveButtonListener = updateListener;
        builder.setNegativeButton(R.string.check_again, new MainClickListener(this, 1));
        alertParams.mOnDismissListener = new DialogDismissListener(0, this);
        builder.create().show();
        updateDialogShown = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Any result other than RESULT_OK, including a canceled flow, shows the dialog with
            // cancelable false, so back presses and outside touches do not close it.
            if (resultCode != RESULT_OK) {
                showUpdateDialog(getString(R.string.update_required_title), getString(R.string.update_required_message), false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!updateDialogShown) {
            checkForUpdate();
        }
    }
}
