// Stand-in for androidx.lifecycle.ViewModel: b is onCleared.
package androidx.lifecycle;

public abstract class P_2 {
    public void b() {
    }
}
