// Stand-in for Play services' status listener that completes a task when a pending call is done.
package x0;

public final class p_2 {
    public final H0.g_2 call;
    public final com.google.android.gms.tasks.TaskCompletionHolder completion;
    public final m2.b_2 converter;

    public p_2(H0.g_2 call, com.google.android.gms.tasks.TaskCompletionHolder completion, m2.b_2 converter) {
        this.call = call;
        this.completion = completion;
        this.converter = converter;
    }

    public final void onComplete() {
        completion.task.setResult(converter.convert(call));
    }
}
