// Stand-in for Play services' Task: a = addOnCompleteListener, f = isSuccessful, e = getResult.
package N0;

import java.util.ArrayList;

public class i_2 {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<b_2> listeners = new ArrayList<>();

    public final i_2 a(b_2 listener) {
        if (complete) {
            listener.b(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public final boolean f() {
        return complete && exception == null;
    }

    public final Object e() {
        return result;
    }

    public final void setResult(Object value) {
        result = value;
        complete = true;
        for (b_2 listener : listeners) {
            listener.b(this);
        }
        listeners.clear();
    }
}
