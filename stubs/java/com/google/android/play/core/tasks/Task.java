// Stand-in for Play Core's Task under the real names MainActivity uses.
package com.google.android.play.core.tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public class Task extends com.google.android.gms.tasks.Task {
    public void setException(Exception failure) {
        exception = failure;
        setResult(null);
    }

    public Task addListener(OnCompleteListener listener) {
        addOnCompleteListener(listener);
        return this;
    }
}
