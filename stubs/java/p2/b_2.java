// Stand-in for the error-report client's Android factory: j = the context it reports from.
package p2;

import android.content.Context;

public final class b_2 {
    public final s2.d_2 lookup;
    public Context j;

    public b_2(s2.d_2 lookup) {
        this.lookup = lookup;
    }
}
