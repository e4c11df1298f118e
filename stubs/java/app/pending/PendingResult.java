// Stand-in for Play services' Task: only the members this app calls.
package app.pending;

public class PendingResult {
    public Object result;

    public Object getResult() {
        return result;
    }
}
