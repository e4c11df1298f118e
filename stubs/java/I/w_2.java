// Stand-in for androidx.core's soft keyboard runnable: kind 0 shows the input method for the view.
package I;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class w_2 implements Runnable {
    public final int kind;
    public final View view;

    public w_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
