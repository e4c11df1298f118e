// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat: D = setFlags, e = setExtras,
// h = setLinkUri, o = build.
package I;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    void D(int flags);

    void e(Bundle extras);

    void h(Uri linkUri);

    g_2 o();
}
