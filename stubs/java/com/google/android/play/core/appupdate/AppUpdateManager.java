// Stand-in for Play Core's AppUpdateManager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManager {
    public final Context context;
    public final AppUpdateService service = new AppUpdateService();

    public AppUpdateManager(Context context) {
        this.context = context;
    }
}
