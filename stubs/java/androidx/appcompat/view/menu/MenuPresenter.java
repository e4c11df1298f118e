// Stand-in for appcompat's MenuPresenter: only its nested Callback.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    /** Stand-in for MenuPresenter.Callback. */
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
