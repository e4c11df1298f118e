// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat, as a top-level interface.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface BuilderCompat {
    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentInfoCompat build();
}
