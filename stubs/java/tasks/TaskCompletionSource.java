// Stand-in for Play Core's TaskCompletionSource: task completes when a result is set.
package tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
