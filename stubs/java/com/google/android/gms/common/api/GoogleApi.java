// Stand-in for Play services' GoogleApi (base of the credentials client): h = the api client,
// b = run a call. Calls run at once on the calling thread.
package com.google.android.gms.common.api;

public class GoogleApi {
    public final GoogleApiClient h = new GoogleApiClient(this);

    public final PendingResult b(int type, PendingResult call) {
        // The type argument is ignored.
        call.run();
        return call;
    }
}
