// Stand-in for appcompat's AutoNightModeManager receiver: each broadcast refreshes its registration.
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.order.EventRegistration;

public class ActionReceiver extends BroadcastReceiver {
    private final EventRegistration registration;

    public ActionReceiver(EventRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registration.refresh();
    }
}
