// Stand-in for Play services' GoogleApiManager connection callbacks.
package app.gms.api;

import app.gms.common.ConnectionStatus;

public interface ApiConnection {
    void onConnectionFailed(ConnectionStatus status, Exception exception);

    void onSuspended(int cause);
}
