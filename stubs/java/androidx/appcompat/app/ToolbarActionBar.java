// Stand-in for appcompat's ToolbarActionBar: the Toolbar becomes the framework action bar of the
// activity, which then hosts the options menu, the title and the home button.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionBar extends androidx.appcompat.app.ActionBar {
    public final Toolbar toolbar;
    public final Object menuCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback callback) {
        this.toolbar = toolbar;
        this.menuCallback = callback;
        toolbar.setTitle(title);
        ((Activity) toolbar.getContext()).setActionBar(toolbar);
    }

    private android.app.ActionBar bar() {
        return ((Activity) toolbar.getContext()).getActionBar();
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Takes no argument and always enables, unlike appcompat's setHomeButtonEnabled(boolean).
     */
    @Override
    public void setHomeButtonEnabled() {
        bar().setHomeButtonEnabled(true);
    }

    @Override
    public void setSubtitle(int resId) {
        bar().setSubtitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        bar().setSubtitle(subtitle);
    }
}
