// Stand-in for Play services' SignInResponse.
package app.gms.signin;

import app.gms.common.ConnectionStatus;
import app.gms.internal.AccountResponse;

public class SignInResult {
    public ConnectionStatus status;
    public AccountResponse accountResponse;
}
