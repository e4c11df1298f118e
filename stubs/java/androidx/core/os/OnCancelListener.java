// Stand-in for androidx.core's CancellationSignal.OnCancelListener, as a top-level interface.
package androidx.core.os;

public interface OnCancelListener {
    void onCancel();
}
