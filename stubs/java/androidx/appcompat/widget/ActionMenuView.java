// Stand-in for androidx.appcompat.widget.ActionMenuView: t = its presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public k.j_2 t;

    public ActionMenuView(Context context) {
        super(context);
    }
}
