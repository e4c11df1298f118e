// Stand-in for androidx.core.os.ConfigurationCompat: getLocales(config) = the configuration's locales.
package androidx.core.os;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationCompat {
    public static LocaleList getLocales(Configuration config) {
        return config.getLocales();
    }
}
