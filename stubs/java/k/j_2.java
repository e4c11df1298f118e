// Stand-in for appcompat's ActionMenuPresenter: c = its menu, e = the presenter callback,
// h = the overflow menu is showing.
package k;

import j.m_2;
import j.x_2;

public class j_2 {
    public m_2 c;
    public x_2 e;
    public boolean overflowShowing;

    public boolean h() {
        return overflowShowing;
    }
}
