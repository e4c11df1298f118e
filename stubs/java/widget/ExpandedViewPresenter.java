// Stand-in for the Toolbar's expanded action view presenter: the item whose view is expanded.
package widget;

import menu.MenuItemEntry;

public class ExpandedViewPresenter {
    public MenuItemEntry expandedItem;
}
