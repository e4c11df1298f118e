// Stand-in for a library step context: only the members this app calls.
package app.task;

public class TaskContext {
}
