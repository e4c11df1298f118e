// Stand-in for Play services' CredentialsClient (the sign-in service): calls run on the base api.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Settings;

public final class CredentialsClient extends GoogleApi {
    public final Context context;
    public final CredentialsOptions options;
    public final Settings settings;

    /**
     * The api argument is ignored.
     */
    public CredentialsClient(Context context, Auth api, CredentialsOptions options, Settings settings) {
        this.context = context;
        this.options = options;
        this.settings = settings;
    }
}
