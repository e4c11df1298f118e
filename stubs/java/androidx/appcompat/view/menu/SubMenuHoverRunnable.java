// Stand-in for appcompat's delayed submenu hover action (a Runnable CascadingMenuPopup posts):
// closes the menu shown after the hovered one.
package androidx.appcompat.view.menu;

public final class SubMenuHoverRunnable implements Runnable {
    public final Object owner;
    public final CascadingMenuPopup.CascadingMenuInfo next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public SubMenuHoverRunnable(Object owner, CascadingMenuPopup.CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    /**
     * Only closes next; appcompat's also performs the hovered item's action.
     */
    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
    }
}
