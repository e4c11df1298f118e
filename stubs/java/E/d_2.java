// Stand-in for androidx.core's ConfigurationCompat: a(config) = the configuration's locales.
package E;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class d_2 {
    public static LocaleList a(Configuration config) {
        return config.getLocales();
    }
}
