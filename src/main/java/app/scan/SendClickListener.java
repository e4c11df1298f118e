/*
 * On click, shows the given progress view and starts an ActionTask with the email and code held by
 * UserPreferences. A ViewHolder of kind 11, built from this listener and the clicked view, is its
 * callback. The values are read at click time, from the fields InputWatcher updates on each edit.
 */
package app.scan;

import android.view.View;

import app.network.ApiClient;
import app.ui.BaseActivity;
import app.callback.ViewHolder;
import app.tasks2.ActionTask;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

public final class SendClickListener implements View.OnClickListener {
    public final UserPreferences fragment;
    public final View view;
    public final BaseActivity sendTask;

    public SendClickListener(UserPreferences userPreferences, View view, BaseActivity baseActivity) {
        this.fragment = userPreferences;
        this.view = view;
        this.sendTask = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // this.view is the view given at construction; the clicked view passed to onClick is the
        // one handed to the ViewHolder.
        this.view.setVisibility(View.VISIBLE);
        UserPreferences userPreferences = this.fragment;
        String email = userPreferences.email;
        String code = userPreferences.code;
        ViewHolder viewHolder = new ViewHolder(this, view, 11, false);
        ApiClient apiClient = TrustConceptApp.config;
        new ActionTask(email, code, viewHolder).execute(new Void[0]);
    }
}
