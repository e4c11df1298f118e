// Stand-in for Play services' OnSuccessListener.
package app.pending;

public interface SuccessListener {
    void onSuccess(Object result);
}
