/*
 * Routes button clicks to one of several actions chosen by mode, each expecting a specific target
 * type; a mismatched target throws ClassCastException. Mode 4 flips a MaterialCalendar selector,
 * and mode 5 sends an AlertController's button message and then its handler message. Mode 6
 * invokes an ActionCallback. Mode 3 opens a credential-reset page for the configured auth server.
 * Mode 0 starts a scan on PackProcessActivity's scan fragment, and mode 1 takes a picture in
 * CameraTaxStampFragment. Mode 2 opens info pages from ButtonsFragment, and any other mode
 * collapses a Toolbar's expanded action view.
 */
package app.ui;

import actions.ActionCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiClient;

import app.scan.ButtonsFragment;
import app.scan.CameraTaxStampFragment;
import app.scan.PictureTakenCallback;
import app.scan.ScanFragment;
import app.scan.StartScanTask;
import app.scan.UserPreferences;

import androidx.appcompat.app.AlertController;

import com.google.android.material.datepicker.MaterialCalendar;
import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.activity.WebViewActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import androidx.appcompat.view.menu.MenuItemImpl;

import java.util.Locale;


public  final class ClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public ClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    /**
     * Puts the string resource ids themselves into the "title" and "url" extras, so
     * WebViewActivity receives ints, not text. It starts the activity through the target, so it
     * works only when the target is a ButtonsFragment, as in mode 2.
     */
    public void openWebView(Context context, int title, int url) {
        int flag = WebViewActivity.DEFAULT_TYPE;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ((ButtonsFragment) target).startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4: {
                MaterialCalendar calendar = (MaterialCalendar) target;
                int current = calendar.calendarSelector;
                // Only selector values 1 and 2 swap; any other value leaves the calendar
                // unchanged.
                if (current == 2) {
                    calendar.setSelector(1);
                } else if (current == 1) {
                    calendar.setSelector(2);
                }

                break;
            }
            case 5: {
                AlertController dialogController = (AlertController) target;

                Message message = null;
                Message msg;
                // The stored button message is copied before sending, because sendToTarget
                // recycles the message and the original must stay reusable for later clicks.
                if (view == dialogController.positiveButton && (msg = dialogController.positiveMessage) != null) {
                    message = Message.obtain(msg);
                } else if (view == dialogController.negativeButton && (msg = dialogController.negativeMessage) != null) {
                    message = Message.obtain(msg);
                } else if (view == dialogController.neutralButton && (msg = dialogController.neutralMessage) != null) {
                    message = Message.obtain(msg);
                }

                if (message != null) message.sendToTarget();
                // Whichever view was clicked, even one with no stored message, the controller's
                // handler then gets what 1 with the dialog.
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                break;
            }
            case 6: {
                ActionCallback callback = (ActionCallback) target;
                callback.invoke();
                break;
            }
            case 3: {
                ApiClient authManager = TrustConceptApp.config;
                Locale locale = Locale.US;
                // The address is https, then authHost, then realm, then the reset-credentials path
                // with clientId as the client_id query value. The parts are joined without URL
                // encoding.
                String url = "https://" + authManager.authHost + "/" + authManager.realm + "/login-actions/reset-credentials?client_id=" + authManager.clientId;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                ((UserPreferences) target).startActivity(intent);
                break;
            }
            case 0: {
                // If no scan fragment is found, the click does nothing.
                ScanFragment fragment = TrustConceptApp.findFragment(((PackProcessActivity) target).getSupportFragmentManager());
                if (fragment != null) {
                    StartScanTask task = new StartScanTask(fragment);
                    // The task starts with an empty argument array.
                    task.execute(new String[0]);
                }
                break;
            }
            case 1: {
                CameraTaxStampFragment fragment = (CameraTaxStampFragment) target;
                // Without an open camera the click does nothing. Otherwise scanning resumes, the
                // overlay is disabled and overlayView is shown before takePicture, and the callback holds
                // this listener.
                if (fragment.camera != null) {
                    fragment.resumeScanning();
                    fragment.overlayView2.setEnabled(false);
                    fragment.overlayView.setVisibility(View.VISIBLE);
                    PictureTakenCallback callback = new PictureTakenCallback(this);
                    fragment.camera.takePicture(null, null, null, callback);
                }
                break;
            }
            case 2: {
                // Ids other than the five settings entries fall through and open nothing.
                Context context = view.getContext();
                int id = view.getId();
                if (id == R.id.settings_privacy) {
                    openWebView(context, R.string.info_privacy_title, R.string.info_privacy_url);
                } else if (id == R.id.settings_credits) {
                    openWebView(context, R.string.info_credits_title, R.string.info_credits_url);
                } else if (id == R.id.settings_terms) {
                    openWebView(context, R.string.info_terms_title, R.string.info_terms_url);
                } else if (id == R.id.settings_altindex) {
                    openWebView(context, R.string.info_index_title, R.string.info_index_url);
                } else if (id == R.id.settings_cookies) {
                    openWebView(context, R.string.info_cookies_title, R.string.info_cookies_url);
                }
                break;
            }
            default: {
                Toolbar.ExpandedActionViewMenuPresenter collapsibleActionView = ((Toolbar) target).mExpandedMenuPresenter;
                // With no presenter or no expanded item, the click does nothing.
                MenuItemImpl actionView = collapsibleActionView == null ? null : collapsibleActionView.mCurrentExpandedItem;
                if (actionView != null) {
                    actionView.collapseActionView();
                }
                break;
            }
        }
    }

}
