// Stand-in for appcompat's SubMenuBuilder: mParentMenu, mItem = the item that opens it.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder mParentMenu;
    public final MenuItemImpl mItem;

    public SubMenuBuilder(MenuBuilder parent, MenuItemImpl item) {
        mParentMenu = parent;
        mItem = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return mParentMenu.getRootMenu();
    }
}
