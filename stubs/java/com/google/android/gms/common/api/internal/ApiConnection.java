// Stand-in for Play services' GoogleApiManager connection callbacks (a connection per api).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface ApiConnection {
    void onConnectionFailed(ConnectionResult status, Exception exception);

    void onConnectionSuspended(int cause);
}
