// Stand-in for Play services' SignInCoordinator: only the members this app calls.
package app.gms.api;

import java.util.Set;

import app.gms.client.ServiceClient;

public class SignInCoordinator {
    public ClientConnection callbacks;
    public ServiceClient signInClient;
    public Set scopes;
}
