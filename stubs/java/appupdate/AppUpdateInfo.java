// Stand-in for Play Core's AppUpdateInfo: the update intent exists only when an update is offered.
package appupdate;

import android.app.PendingIntent;

public class AppUpdateInfo {
    public final PendingIntent updateIntent;
    public boolean updateStarted;

    public AppUpdateInfo(PendingIntent updateIntent) {
        this.updateIntent = updateIntent;
    }

    public PendingIntent getUpdateIntent(AppUpdateOptions options) {
        return updateIntent;
    }
}
