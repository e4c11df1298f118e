// Stand-in for Play Core's TaskCompletionSource: task completes when a result is set.
package com.google.android.play.core.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
