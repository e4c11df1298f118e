// Stand-in for Play services' CredentialRequestResponse: a = its result.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequestResponse {
    public final Object a;

    public CredentialRequestResponse(Object result) {
        a = result;
    }
}
