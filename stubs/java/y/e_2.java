// Stand-in for androidx.core's FileProvider path strategy: a = the authority, b = tag -> root.
package y;

import java.io.File;
import java.util.HashMap;

public final class e_2 {
    public final String a;
    public final HashMap<String, File> b = new HashMap<>();

    public e_2(String authority) {
        this.a = authority;
    }

    /** Whether the path lies at or below the root. */
    public static boolean a(String path, String root) {
        String base = root.endsWith("/") ? root : root + "/";
        return path.equals(root) || path.startsWith(base);
    }
}
