// Stand-in for the TaskCompletionSource that Play services' PendingResultUtil completes when a
// pending call is done: task = its task. (TaskCompletionSource is the stand-in of the api calls.)
package com.google.android.gms.tasks;

public final class TaskCompletionHolder {
    public final Task task = new Task();
}
