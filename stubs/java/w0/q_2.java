// Stand-in for Play services' GoogleApiClient of a GoogleApi: b = the api that runs its calls.
package w0;

public final class q_2 {
    public final v0.f b;

    public q_2(v0.f api) {
        this.b = api;
    }
}
