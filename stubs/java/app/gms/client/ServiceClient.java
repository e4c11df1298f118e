// Stand-in for Play services' Api.Client: only the members this app calls.
package app.gms.client;

import java.util.Set;

import app.gms.internal.AccountAccessor;

public interface ServiceClient {
    boolean requiresSignIn();

    void connectService(AccountAccessor accessor, Set scopes);

    Set getDefaultScopes();

    void disconnect(String reason);

    void disconnect();
}
