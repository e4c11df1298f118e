// Stand-in for appcompat's MenuItemImpl: collapses its action view.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean expanded;

    /**
     * Only flips the flag; no listener is asked.
     */
    public boolean collapseActionView() {
        boolean was = expanded;
        expanded = false;
        return was;
    }
}
