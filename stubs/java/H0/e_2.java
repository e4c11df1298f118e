// Stand-in for Play services' CredentialRequestResult: b = the credential found.
package H0;

import com.google.android.gms.auth.api.credentials.Credential;

public final class e_2 {
    public final Credential b;

    public e_2(Credential credential) {
        b = credential;
    }
}
