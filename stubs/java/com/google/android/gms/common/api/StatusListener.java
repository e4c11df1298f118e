// Stand-in for Play services' PendingResult.StatusListener (top-level here) that completes a task
// when a pending call is done.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.ResultConverter;
import com.google.android.gms.tasks.TaskCompletionHolder;

public final class StatusListener {
    public final PendingResult call;
    public final TaskCompletionHolder completion;
    public final ResultConverter converter;

    public StatusListener(PendingResult call, TaskCompletionHolder completion, ResultConverter converter) {
        this.call = call;
        this.completion = completion;
        this.converter = converter;
    }

    public final void onComplete() {
        // Never fails the task, unlike Play services on a non-success status.
        completion.task.setResult(converter.convert(call));
    }
}
