// Stand-in for appcompat's context-available listener: installs the delegate once a context exists.
package androidx.appcompat.app;

import android.content.Context;

public final class ContextReadyListener {
    public final AppCompatActivity activity;

    public ContextReadyListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.getDelegate().title = activity.getTitle();
    }
}
