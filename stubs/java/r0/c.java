// Stand-in for Play services' CredentialsClient (the sign-in service): calls run on the base api.
package r0;

import android.content.Context;

public final class c extends v0.f {
    public final Context context;
    public final e_2 options;
    public final v0.e_2 settings;

    public c(Context context, q0.b_2 api, e_2 options, v0.e_2 settings) {
        this.context = context;
        this.options = options;
        this.settings = settings;
    }
}
