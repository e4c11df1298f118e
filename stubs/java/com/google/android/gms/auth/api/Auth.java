// Stand-in for Play services' Auth: CREDENTIALS_API = the credentials api (of this type here).
package com.google.android.gms.auth.api;

public final class Auth {
    public static final Auth CREDENTIALS_API = new Auth();
}
