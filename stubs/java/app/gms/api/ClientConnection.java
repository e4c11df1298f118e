// Stand-in for Play services' GoogleApiManager client connection: only the members this app calls.
package app.gms.api;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.gms.client.ServiceClient;
import app.gms.common.ConnectionStatus;
import app.gms.internal.AccountAccessor;

public abstract class ClientConnection {
    public static final class Manager {
        public final Map connections = new ConcurrentHashMap();
    }

    public Manager manager;
    public Object apiKey;
    public ServiceClient client;
    public boolean connected;
    public AccountAccessor accessor;
    public Set scopes;

    public abstract void handleSignInFailure(ConnectionStatus status);
}
