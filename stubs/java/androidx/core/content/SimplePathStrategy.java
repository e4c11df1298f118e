// Stand-in for androidx.core.content.FileProvider.SimplePathStrategy, as a top-level class: the authority and tag -> root.
package androidx.core.content;

import java.io.File;
import java.util.HashMap;

public final class SimplePathStrategy {
    public final String mAuthority;
    public final HashMap<String, File> mRoots = new HashMap<>();

    public SimplePathStrategy(String authority) {
        this.mAuthority = authority;
    }

    /** Whether the path lies at or below the root. */
    public static boolean belongsToRoot(String path, String root) {
        String base = root.endsWith("/") ? root : root + "/";
        return path.equals(root) || path.startsWith(base);
    }
}
