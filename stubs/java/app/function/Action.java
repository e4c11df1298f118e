// Stand-in for a library no-argument callback: only the members this app calls.
package app.function;

public interface Action {
    void invoke();
}
