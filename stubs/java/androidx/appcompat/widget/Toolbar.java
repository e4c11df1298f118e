// Stand-in for androidx.appcompat.widget.Toolbar over the framework Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /** The presenter of the expanded action view (obfuscated M). */
    public widget.ExpandedViewPresenter M;

    /** a = the menu view, G = the menu host helper, O = the menu callback (obfuscated names). */
    public final ActionMenuView a;
    public final androidx.core.view.MenuHostHelper G = new androidx.core.view.MenuHostHelper();
    public j.k_2 O;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ActionMenuView(context);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
