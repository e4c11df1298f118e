// Stand-in for the Play store's update service. No store runs here: every request answers that no
// update is available.
package appupdate;

import connection.ServiceConnector;

import logging.Logger;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class AppUpdateService {
    public static final Logger logger = new Logger("AppUpdateService");
    public ServiceConnector connector = new ServiceConnector();

    public void requestUpdateInfo(String packageName, TaskCompletionSource completion) {
        completion.setResult(new s1.a_2(1, null));
    }
}
