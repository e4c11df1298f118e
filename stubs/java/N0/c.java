// Stand-in for Play services' OnSuccessListener: y = onSuccess.
package N0;

public interface c {
    void y(Object result);
}
