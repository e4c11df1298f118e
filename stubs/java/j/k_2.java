// Stand-in for appcompat's MenuBuilder.Callback: m = onMenuItemSelected, k = onMenuModeChange.
package j;

import android.view.MenuItem;

public interface k_2 {
    boolean m(m_2 menu, MenuItem item);

    void k(m_2 menu);
}
