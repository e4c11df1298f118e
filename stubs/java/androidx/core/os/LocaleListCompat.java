// Stand-in for androidx.core.os.LocaleListCompat: mImpl = the wrapped list, create(locale) = a list of one.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListPlatformWrapper mImpl;

    public LocaleListCompat(LocaleListPlatformWrapper list) {
        this.mImpl = list;
    }

    public static LocaleListCompat create(Locale locale) {
        return new LocaleListCompat(new LocaleListPlatformWrapper(new LocaleList(locale)));
    }
}
