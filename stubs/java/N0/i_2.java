// Stand-in for Play services' Task: a = addOnCompleteListener, f = isSuccessful, e = getResult.
// Listeners are called later on the main thread, as the real service calls them.
package N0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class i_2 {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<b_2> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public final i_2 a(b_2 listener) {
        if (complete) {
            mainThread.post(() -> listener.b(this));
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
            mainThread.post(() -> listener.b(this));
        }
        listeners.clear();
    }
}
