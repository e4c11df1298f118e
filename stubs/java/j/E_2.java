// Stand-in for appcompat's SubMenuBuilder: z = parent menu, A = the item that opens it.
package j;

public class E_2 extends m_2 {
    public final m_2 z;
    public final o_2 A;

    public E_2(m_2 parent, o_2 item) {
        z = parent;
        A = item;
    }

    @Override
    public m_2 k() {
        return z.k();
    }
}
