// Stand-in for appcompat's MenuBuilder and its nested Callback.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    /** Stand-in for MenuBuilder.Callback. */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    public boolean closed;

    public MenuBuilder getRootMenu() {
        return this;
    }

    /**
     * Only sets closed, unlike appcompat, which notifies presenters.
     */
    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
