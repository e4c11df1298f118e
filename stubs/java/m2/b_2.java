// Stand-in for Play services' result converter of a call that answers no value (to a Void task).
package m2;

public final class b_2 {
    public final Object convert(Object result) {
        return null;
    }
}
