// Stand-in for Play services' ResolveAccountResponse.
package app.gms.internal;

import android.os.IBinder;

import app.gms.common.ConnectionStatus;

public class AccountResponse {
    public ConnectionStatus status;
    public IBinder accessorBinder;
}
