// Stand-in for Play Core's AppUpdateInfo: updateAvailability (1 none, 2 available, 3 in progress);
// the update intent exists only when an update is offered.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public class AppUpdateInfo {
    public final int updateAvailability;
    public final PendingIntent updateIntent;
    public boolean updateStarted;

    public AppUpdateInfo(int availability, PendingIntent updateIntent) {
        this.updateIntent = updateIntent;
        updateAvailability = availability;
    }

    /**
     * Ignores options; Play Core chooses the intent by update type.
     */
    public PendingIntent getUpdateIntent(AppUpdateOptions options) {
        return updateIntent;
    }
}
