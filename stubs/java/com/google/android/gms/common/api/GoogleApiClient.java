// Stand-in for Play services' GoogleApiClient of a GoogleApi: b = the api that runs its calls.
package com.google.android.gms.common.api;

public final class GoogleApiClient {
    public final GoogleApi b;

    public GoogleApiClient(GoogleApi api) {
        this.b = api;
    }
}
