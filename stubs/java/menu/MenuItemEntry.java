// Stand-in for appcompat's MenuItemImpl: collapses its action view.
package menu;

public class MenuItemEntry {
    public boolean expanded;

    public boolean collapseActionView() {
        boolean was = expanded;
        expanded = false;
        return was;
    }
}
