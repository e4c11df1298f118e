// Stand-in for a library callback with no arguments.
package actions;

public interface ActionCallback {
    void invoke();
}
