// Stand-in for Play Core's AppUpdateInfo under its obfuscated names: a = updateAvailability
// (1 none, 2 available, 3 in progress), a(options) = getUpdateIntent.
package s1;

import android.app.PendingIntent;

import appupdate.AppUpdateInfo;
import appupdate.AppUpdateOptions;

public final class a_2 extends AppUpdateInfo {
    public final int a;

    public a_2(int availability, PendingIntent updateIntent) {
        super(updateIntent);
        a = availability;
    }

    public PendingIntent a(AppUpdateOptions options) {
        return getUpdateIntent(options);
    }
}
