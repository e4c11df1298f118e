// Stand-in for Play services' Task.
// Listeners are called later on the main thread, as the real service calls them.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public final Task addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            mainThread.post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public final boolean isSuccessful() {
        return complete && exception == null;
    }

    public final Object getResult() {
        // Returns the field unchecked; Play services throws if the task is incomplete or failed.
        return result;
    }

    public final void setResult(Object value) {
        result = value;
        complete = true;
        for (OnCompleteListener listener : listeners) {
            mainThread.post(() -> listener.onComplete(this));
        }
        listeners.clear();
    }
}
