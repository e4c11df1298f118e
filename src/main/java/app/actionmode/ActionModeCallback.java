/*
 * Listens to a view property animation on an action bar context view and runs its end step only
 * when the animation was not canceled. The start callback clears the canceled flag, so each new
 * run begins uncanceled; the cancel callback sets it, and the end callback then returns early.
 */
package app.actionmode;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class ActionModeCallback implements ViewPropertyAnimatorListener {

    public final View view;

    public boolean canceled = false;

    public int savedPosition = 0;


    public ActionModeCallback(ActionModeHost actionModeHost) {
        // The host must itself be a View, or this cast throws ClassCastException.
        this.view = (View) actionModeHost;
    }


    public ActionModeCallback(ActionBarContextView actionBarContextView) {
        this.view = actionBarContextView;
        this.canceled = false;
    }
    @Override
    public void onAnimationEnd() {
        if (canceled) return;
        ActionBarContextView contextView = (ActionBarContextView) view;
        contextView.f = null;
        ActionBarContextView.b(contextView, savedPosition);
    }
    @Override
    public void onAnimationCancel() {
        canceled = true;
    }
    @Override
    public void onAnimationStart() {
        ActionBarContextView.a((ActionBarContextView) view);
        canceled = false;
    }

}
