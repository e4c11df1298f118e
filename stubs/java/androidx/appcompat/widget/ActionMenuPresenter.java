// Stand-in for appcompat's ActionMenuPresenter: mMenu = its menu, mCallback = the presenter callback.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    public MenuPresenter.Callback mCallback;
    public boolean overflowShowing;

    /**
     * Just a flag; appcompat asks its popup.
     */
    public boolean isOverflowMenuShowing() {
        return overflowShowing;
    }
}
