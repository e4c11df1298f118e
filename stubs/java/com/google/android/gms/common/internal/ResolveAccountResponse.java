// Stand-in for Play services' ResolveAccountResponse.
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public class ResolveAccountResponse {
    public ConnectionResult status;
    public IBinder accessorBinder;
}
