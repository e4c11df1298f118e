// Stand-in for Play services' credential save call: keeps the credential in memory (one per id)
// and answers success.
package H0;

import com.google.android.gms.auth.api.credentials.Credential;

import java.util.ArrayList;

public final class g_2 {
    public static final ArrayList<Credential> saved = new ArrayList<>();

    public final w0.q_2 client;
    public final Credential credential;
    public final int kind;
    public final ArrayList<x0.p_2> listeners = new ArrayList<>();
    public boolean done;

    public g_2(w0.q_2 client, Credential credential, int kind) {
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
        for (x0.p_2 listener : listeners) {
            listener.onComplete();
        }
        listeners.clear();
    }

    public final void Q(x0.p_2 listener) {
        if (done) {
            listener.onComplete();
        } else {
            listeners.add(listener);
        }
    }
}
