// Stand-in for Play services' SignInResponse.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public class SignInResponse {
    public ConnectionResult status;
    public ResolveAccountResponse accountResponse;
}
