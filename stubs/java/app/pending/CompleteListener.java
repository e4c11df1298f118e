// Stand-in for Play services' OnCompleteListener.
package app.pending;

public interface CompleteListener {
    void onComplete(PendingResult task);
}
