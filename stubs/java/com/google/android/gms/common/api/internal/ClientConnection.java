// Stand-in for Play services' GoogleApiManager client connection: only the members this app calls.
package com.google.android.gms.common.api.internal;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public abstract class ClientConnection {
    public static final class Manager {
        public final Map connections = new ConcurrentHashMap();
    }

    public Manager manager;
    public Object apiKey;
    public Api.Client client;
    public boolean connected;
    public IAccountAccessor accessor;
    public Set scopes;

    public abstract void handleSignInFailure(ConnectionResult status);
}
