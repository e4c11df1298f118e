// Stand-in for appcompat's MenuPresenter.Callback: a = onCloseMenu, f = onOpenSubMenu.
package j;

public interface x_2 {
    void a(m_2 menu, boolean allMenusAreClosing);

    boolean f(m_2 subMenu);
}
