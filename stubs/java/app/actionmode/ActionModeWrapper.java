// Stand-in for appcompat's SupportActionModeWrapper: a framework ActionMode passing every call to the wrapped mode.
package app.actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class ActionModeWrapper extends ActionMode {
    public final CompatActionMode wrapped;

    /**
     * The context is dropped.
     */
    public ActionModeWrapper(Context context, CompatActionMode wrapped) {
        this.wrapped = wrapped;
    }

    @Override public void setTitle(CharSequence title) { wrapped.setTitle(title); }
    @Override public void setTitle(int resId) { wrapped.setTitle(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { wrapped.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { wrapped.setSubtitle(resId); }
    @Override public void setCustomView(View view) { wrapped.setCustomView(view); }
    @Override public void invalidate() { wrapped.invalidate(); }
    @Override public void finish() { wrapped.finish(); }
    /**
     * Returns the menu unwrapped, unlike appcompat, which wraps it in a framework Menu adapter.
     */
    @Override public Menu getMenu() { return wrapped.getMenu(); }
    @Override public CharSequence getTitle() { return wrapped.getTitle(); }
    @Override public CharSequence getSubtitle() { return wrapped.getSubtitle(); }
    @Override public View getCustomView() { return wrapped.getCustomView(); }
    @Override public MenuInflater getMenuInflater() { return wrapped.getMenuInflater(); }
}
