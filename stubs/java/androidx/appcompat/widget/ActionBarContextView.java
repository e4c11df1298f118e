// Stand-in for androidx.appcompat.widget.ActionBarContextView: f = running visibility animation,
// a = show at animation start, b = apply the final visibility.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ActionBarContextView extends View {
    public ViewPropertyAnimator f;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public static void a(ActionBarContextView view) {
        view.setVisibility(VISIBLE);
    }

    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }
}
