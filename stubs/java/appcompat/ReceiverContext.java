// Stand-in for appcompat's AppCompatDelegateImpl: the fields and calls BaseActivity makes on it.
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;

public final class ReceiverContext {
    /** The window callback wrapper; actionBarCallback receives the toolbar's menu callback. */
    public static final class WindowCallback {
        public Object actionBarCallback;
    }

    public final Object host;
    public final Context context;
    public androidx.appcompat.app.ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback = new WindowCallback();

    public ReceiverContext(Object host) {
        this.host = host;
        this.context = (Context) host;
    }

    /** The theme has no window action bar, so there is no decor bar to create. */
    public void initDecorActionBar() {
    }

    public void invalidateOptionsMenu() {
        ((Activity) host).invalidateOptionsMenu();
    }
}
