// Stand-in for Play Core's Task under the real names MainActivity uses.
package tasks;

public class Task extends N0.i_2 {
    public void setException(Exception failure) {
        exception = failure;
        setResult(null);
    }

    public Task addListener(N0.b_2 listener) {
        a(listener);
        return this;
    }
}
