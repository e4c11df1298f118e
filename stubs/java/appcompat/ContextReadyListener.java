// Stand-in for appcompat's context-available listener: installs the delegate once a context exists.
package appcompat;

import android.content.Context;

public final class ContextReadyListener {
    public final HostActivity activity;

    public ContextReadyListener(HostActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.getDelegate().title = activity.getTitle();
    }
}
