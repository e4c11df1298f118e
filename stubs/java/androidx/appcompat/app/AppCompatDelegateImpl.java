// Stand-in for appcompat's AppCompatDelegateImpl: the fields and calls BaseActivity makes on it.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;

public final class AppCompatDelegateImpl {
    /** The window callback wrapper; actionBarCallback receives the toolbar's menu callback. */
    public static final class AppCompatWindowCallback {
        public Object actionBarCallback;
    }

    public final Object host;
    public final Context context;
    public androidx.appcompat.app.ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final AppCompatWindowCallback windowCallback = new AppCompatWindowCallback();

    public AppCompatDelegateImpl(Object host) {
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
