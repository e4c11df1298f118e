// Stand-in for Play services' CredentialRequestResult: b = the credential found.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequestResult {
    public final Credential b;

    public CredentialRequestResult(Credential credential) {
        b = credential;
    }
}
