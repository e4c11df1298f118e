// Stand-in for the Play store's update service. No store runs here: every request answers that no
// update is available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.internal.ServiceConnector;

import com.google.android.play.core.internal.Logger;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class AppUpdateService {
    public static final Logger logger = new Logger("AppUpdateService");
    public ServiceConnector connector = new ServiceConnector();

    public void requestUpdateInfo(String packageName, TaskCompletionSource completion) {
        completion.setResult(new AppUpdateInfo(1, null));
    }
}
