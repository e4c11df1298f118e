// Stand-in for Play services' CredentialsOptions: DEFAULT = the default options.
package com.google.android.gms.auth.api.credentials;

public final class CredentialsOptions {
    public static final CredentialsOptions DEFAULT = new CredentialsOptions();
}
