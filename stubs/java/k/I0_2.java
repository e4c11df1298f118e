// Stand-in for appcompat's MenuItemHoverListener: i = hover enter, l = hover exit.
package k;

import j.m_2;
import j.o_2;

public interface I0_2 {
    void i(m_2 menu, o_2 item);

    void l(m_2 menu, o_2 item);
}
