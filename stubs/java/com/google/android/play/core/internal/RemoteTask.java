// Stand-in for Play Core's remote task steps: the connector step runs the request step, and the
// request step asks the service for the package's update info.
package com.google.android.play.core.internal;

import com.google.android.play.core.appupdate.AppUpdateService;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class RemoteTask implements Runnable {
    private final Object owner;
    private final TaskCompletionSource completion;
    private final Object argument;

    public RemoteTask(AppUpdateService service, TaskCompletionSource completion, String packageName, TaskCompletionSource unused) {
        this.owner = service;
        this.completion = completion;
        this.argument = packageName;
    }

    public RemoteTask(ServiceConnector connector, TaskCompletionSource completion, TaskCompletionSource unused, RemoteTask request) {
        this.owner = connector;
        this.completion = completion;
        this.argument = request;
    }

    @Override
    public void run() {
        if (owner instanceof AppUpdateService) {
            ((AppUpdateService) owner).requestUpdateInfo((String) argument, completion);
        } else {
            ((RemoteTask) argument).run();
        }
    }
}
