// Stand-in for androidx.core.os.LocaleListPlatformWrapper: get(i) = the i-th locale.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListPlatformWrapper {
    public final LocaleList list;

    public LocaleListPlatformWrapper(LocaleList list) {
        this.list = list;
    }

    public Locale get(int index) {
        return list.get(index);
    }
}
