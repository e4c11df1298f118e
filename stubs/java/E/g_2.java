// Stand-in for androidx.core's LocaleListCompat: a (field) = the wrapped list, a(locale) = a list of one.
package E;

import android.os.LocaleList;

import java.util.Locale;

public final class g_2 {
    public final k_2 a;

    public g_2(k_2 list) {
        this.a = list;
    }

    public static g_2 a(Locale locale) {
        return new g_2(new k_2(new LocaleList(locale)));
    }
}
