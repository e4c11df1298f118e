// Stand-in for Play services' SignInCoordinator: only the members this app calls.
package com.google.android.gms.common.api.internal;

import java.util.Set;

import com.google.android.gms.common.api.Api;

public class SignInCoordinator {
    public ClientConnection callbacks;
    public Api.Client signInClient;
    public Set scopes;
}
