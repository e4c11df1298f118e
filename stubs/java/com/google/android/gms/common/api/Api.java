// Stand-in for Play services' Api: its client types, with only the members this app calls.
package com.google.android.gms.common.api;

import java.util.Set;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class Api {
    public interface AnyClient {
    }

    public interface Client {
        boolean requiresSignIn();

        void getRemoteService(IAccountAccessor accessor, Set scopes);

        Set getScopesForConnectionlessNonSignIn();

        void disconnect(String reason);

        void disconnect();
    }
}
