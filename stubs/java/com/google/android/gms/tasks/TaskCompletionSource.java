// Stand-in for Play services' TaskCompletionSource: only the members this app calls.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public Object result;
    public boolean complete;

    public void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }
}
