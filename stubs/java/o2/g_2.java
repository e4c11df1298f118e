// Stand-in for the error-report client's options: the parsed DSN and the factory (a).
package o2;

import android.net.Uri;

public final class g_2 {
    public final Uri dsn;
    public p2.b_2 a;

    private g_2(Uri dsn) {
        this.dsn = dsn;
    }

    public static g_2 a(String dsn) {
        return new g_2(Uri.parse(dsn));
    }
}
