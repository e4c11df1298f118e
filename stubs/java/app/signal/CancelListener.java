// Stand-in for androidx.core's CancellationSignal.OnCancelListener.
package app.signal;

public interface CancelListener {
    void onCancel();
}
