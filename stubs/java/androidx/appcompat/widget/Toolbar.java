// Stand-in for androidx.appcompat.widget.Toolbar over the framework Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /** Stand-in for Toolbar.ExpandedActionViewMenuPresenter: the item whose view is expanded. */
    public static class ExpandedActionViewMenuPresenter {
        public androidx.appcompat.view.menu.MenuItemImpl mCurrentExpandedItem;
    }

    /** The presenter of the expanded action view. */
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;

    public final ActionMenuView mMenuView;
    public final androidx.core.view.MenuHostHelper mMenuHostHelper = new androidx.core.view.MenuHostHelper();
    public androidx.appcompat.view.menu.MenuBuilder.Callback mMenuBuilderCallback;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuView = new ActionMenuView(context);
    }

    /**
     * Does nothing; appcompat's Toolbar registers or drops its back-invoked callback here.
     */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
