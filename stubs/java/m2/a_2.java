// Stand-in for Play services' api exception mapper; the int selects its kind.
package m2;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
