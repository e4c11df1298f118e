// Stand-in for Play services' GoogleApi.Settings: the exception mapper and the looper of callbacks.
package v0;

import android.os.Looper;

public final class e_2 {
    public final m2.a_2 mapper;
    public final Looper looper;

    public e_2(m2.a_2 mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
