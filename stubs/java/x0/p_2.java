// Stand-in for Play services' status listener that completes a task when a pending call is done.
package x0;

public final class p_2 {
    public final H0.g_2 call;
    public final N0.e_2 completion;
    public final m2.b_2 converter;

    public p_2(H0.g_2 call, N0.e_2 completion, m2.b_2 converter) {
        this.call = call;
        this.completion = completion;
        this.converter = converter;
    }

    public final void onComplete() {
        completion.a.setResult(converter.convert(call));
    }
}
