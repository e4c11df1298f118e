// Stand-in for appcompat's delayed submenu hover action: closes the menu shown after the hovered one.
package j;

public final class e_2 implements Runnable {
    public final Object owner;
    public final f next;
    public final o_2 item;
    public final m_2 menu;

    public e_2(Object owner, f next, o_2 item, m_2 menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
