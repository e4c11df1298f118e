// Stand-in for appcompat's MenuWrapperICS: a framework Menu passing every call to the wrapped menu.
package app.menu;

import androidx.core.internal.view.SupportMenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public class MenuWrapper implements Menu {
    public final SupportMenu wrapped;

    /**
     * The context is ignored and a null menu is accepted here, while appcompat's MenuWrapperICS
     * rejects a null wrapped object.
     */
    public MenuWrapper(Context context, SupportMenu wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Items and submenus come back as the support menu's own objects. MenuWrapperICS wraps each
     * one for the framework and caches the wrapper, and its removeItem, removeGroup and clear also
     * drop those cached wrappers.
     */
    @Override public MenuItem add(CharSequence title) { return wrapped.add(title); }
    @Override public MenuItem add(int titleRes) { return wrapped.add(titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return wrapped.add(groupId, itemId, order, title); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return wrapped.add(groupId, itemId, order, titleRes); }
    @Override public SubMenu addSubMenu(CharSequence title) { return wrapped.addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return wrapped.addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return wrapped.addSubMenu(groupId, itemId, order, title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return wrapped.addSubMenu(groupId, itemId, order, titleRes); }
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) { return wrapped.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems); }
    @Override public void removeItem(int id) { wrapped.removeItem(id); }
    @Override public void removeGroup(int groupId) { wrapped.removeGroup(groupId); }
    @Override public void clear() { wrapped.clear(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { wrapped.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { wrapped.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { wrapped.setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return wrapped.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return wrapped.findItem(id); }
    @Override public int size() { return wrapped.size(); }
    @Override public MenuItem getItem(int index) { return wrapped.getItem(index); }
    @Override public void close() { wrapped.close(); }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return wrapped.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return wrapped.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return wrapped.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { wrapped.setQwertyMode(isQwerty); }
}
