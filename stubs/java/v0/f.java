// Stand-in for Play services' GoogleApi (base of the credentials client): h = the api client,
// b = run a call. Calls run at once on the calling thread.
package v0;

public class f {
    public final w0.q_2 h = new w0.q_2(this);

    public final H0.g_2 b(int type, H0.g_2 call) {
        call.run();
        return call;
    }
}
