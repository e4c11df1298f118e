// Stand-in for appcompat's MenuBuilder: k = the root menu, c = close.
package j;

public class m_2 {
    public boolean closed;

    public m_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
