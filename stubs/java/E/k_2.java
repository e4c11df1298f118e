// Stand-in for androidx.core's LocaleList wrapper: get(i) = the i-th locale.
package E;

import android.os.LocaleList;

import java.util.Locale;

public final class k_2 {
    public final LocaleList list;

    public k_2(LocaleList list) {
        this.list = list;
    }

    public Locale get(int index) {
        return list.get(index);
    }
}
