// Stand-in for Play Core's remote task steps: the connector step runs the request step, and the
// request step asks the service for the package's update info.
package appupdate;

import connection.ServiceConnector;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class StepRunnable implements Runnable {
    private final Object owner;
    private final TaskCompletionSource completion;
    private final Object argument;

    public StepRunnable(AppUpdateService service, TaskCompletionSource completion, String packageName, TaskCompletionSource unused) {
        this.owner = service;
        this.completion = completion;
        this.argument = packageName;
    }

    public StepRunnable(ServiceConnector connector, TaskCompletionSource completion, TaskCompletionSource unused, StepRunnable request) {
        this.owner = connector;
        this.completion = completion;
        this.argument = request;
    }

    @Override
    public void run() {
        if (owner instanceof AppUpdateService) {
            ((AppUpdateService) owner).requestUpdateInfo((String) argument, completion);
        } else {
            ((StepRunnable) argument).run();
        }
    }
}
