// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: b = its menu.
package j;

public class f {
    public final m_2 b;

    public f(m_2 menu) {
        b = menu;
    }
}
