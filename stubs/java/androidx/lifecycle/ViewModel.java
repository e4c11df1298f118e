// Stand-in for androidx.lifecycle.ViewModel: b is onCleared.
package androidx.lifecycle;

public abstract class ViewModel {
    public void b() {
    }
}
