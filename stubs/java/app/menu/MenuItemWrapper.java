// Stand-in for appcompat's MenuItemWrapperICS: a framework MenuItem passing every call to the wrapped item.
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.internal.CompatMenuItem;

public class MenuItemWrapper implements MenuItem {
    public final CompatMenuItem wrapped;

    public MenuItemWrapper(Context context, CompatMenuItem wrapped) {
        this.wrapped = wrapped;
    }

    @Override public int getItemId() { return wrapped.getItemId(); }
    @Override public int getGroupId() { return wrapped.getGroupId(); }
    @Override public int getOrder() { return wrapped.getOrder(); }
    @Override public MenuItem setTitle(CharSequence title) { wrapped.setTitle(title); return this; }
    @Override public MenuItem setTitle(int title) { wrapped.setTitle(title); return this; }
    @Override public CharSequence getTitle() { return wrapped.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence title) { wrapped.setTitleCondensed(title); return this; }
    @Override public CharSequence getTitleCondensed() { return wrapped.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable icon) { wrapped.setIcon(icon); return this; }
    @Override public MenuItem setIcon(int iconRes) { wrapped.setIcon(iconRes); return this; }
    @Override public Drawable getIcon() { return wrapped.getIcon(); }
    @Override public MenuItem setIntent(Intent intent) { wrapped.setIntent(intent); return this; }
    @Override public Intent getIntent() { return wrapped.getIntent(); }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { wrapped.setShortcut(numericChar, alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { wrapped.setNumericShortcut(numericChar); return this; }
    @Override public char getNumericShortcut() { return wrapped.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { wrapped.setAlphabeticShortcut(alphaChar); return this; }
    @Override public char getAlphabeticShortcut() { return wrapped.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean checkable) { wrapped.setCheckable(checkable); return this; }
    @Override public boolean isCheckable() { return wrapped.isCheckable(); }
    @Override public MenuItem setChecked(boolean checked) { wrapped.setChecked(checked); return this; }
    @Override public boolean isChecked() { return wrapped.isChecked(); }
    @Override public MenuItem setVisible(boolean visible) { wrapped.setVisible(visible); return this; }
    @Override public boolean isVisible() { return wrapped.isVisible(); }
    @Override public MenuItem setEnabled(boolean enabled) { wrapped.setEnabled(enabled); return this; }
    @Override public boolean isEnabled() { return wrapped.isEnabled(); }
    @Override public boolean hasSubMenu() { return wrapped.hasSubMenu(); }
    /**
     * Returns the submenu unwrapped, unlike appcompat, which wraps it in a framework SubMenu
     * adapter.
     */
    @Override public SubMenu getSubMenu() { return wrapped.getSubMenu(); }
    /**
     * Passes the listener on as it is, so its callback receives the wrapped item, unlike
     * appcompat, which wraps the listener so that it receives this wrapper.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { wrapped.setOnMenuItemClickListener(listener); return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return wrapped.getMenuInfo(); }
    @Override public void setShowAsAction(int actionEnum) { wrapped.setShowAsAction(actionEnum); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { wrapped.setShowAsActionFlags(actionEnum); return this; }
    @Override public MenuItem setActionView(View view) { wrapped.setActionView(view); return this; }
    @Override public MenuItem setActionView(int resId) { wrapped.setActionView(resId); return this; }
    @Override public View getActionView() { return wrapped.getActionView(); }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { wrapped.setActionProvider(actionProvider); return this; }
    @Override public ActionProvider getActionProvider() { return wrapped.getActionProvider(); }
    @Override public boolean expandActionView() { return wrapped.expandActionView(); }
    @Override public boolean collapseActionView() { return wrapped.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return wrapped.isActionViewExpanded(); }
    /**
     * Passes the listener unwrapped, unlike appcompat, which wraps it so that its callbacks get
     * this wrapper.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { wrapped.setOnActionExpandListener(listener); return this; }
}
