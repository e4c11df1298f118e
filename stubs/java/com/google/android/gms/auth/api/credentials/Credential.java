// Stand-in for Play services' Credential: only the members this app calls.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

import java.util.List;

public final class Credential {
    public final String id;
    public final String name;
    public final String password;

    /**
     * Only id, name and password are kept, unchecked; Play services rejects a null or empty id.
     */
    public Credential(String id, String name, Uri profilePictureUri, List idTokens, String password,
            String accountType, String generatedPassword, String generatedHostname) {
        this.id = id;
        this.name = name;
        this.password = password;
    }
}
