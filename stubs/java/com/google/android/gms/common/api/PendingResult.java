// Stand-in for Play services' PendingResult of the credential save call: keeps the credential in
// memory (one per id) and answers success.
package com.google.android.gms.common.api;

import com.google.android.gms.auth.api.credentials.Credential;

import java.util.ArrayList;

public final class PendingResult {
    public static final ArrayList<Credential> saved = new ArrayList<>();

    public final GoogleApiClient client;
    public final Credential credential;
    public final int kind;
    public final ArrayList<StatusListener> listeners = new ArrayList<>();
    public boolean done;

    public PendingResult(GoogleApiClient client, Credential credential, int kind) {
        this.client = client;
        this.credential = credential;
        this.kind = kind;
    }

    public final void run() {
        for (int i = saved.size(); i-- > 0; ) {
            if (saved.get(i).id.equals(credential.id)) {
                saved.remove(i);
            }
        }
        saved.add(credential);
        done = true;
        for (StatusListener listener : listeners) {
            listener.onComplete();
        }
        listeners.clear();
    }

    public final void addStatusListener(StatusListener listener) {
        if (done) {
            listener.onComplete();
        } else {
            listeners.add(listener);
        }
    }
}
