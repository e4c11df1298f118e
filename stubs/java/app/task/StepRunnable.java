// Stand-in for a library queued step: only the members this app calls.
package app.task;

public interface StepRunnable {
    void run(TaskContext context);
}
