// Stand-in for ZXing's GenericGF under its obfuscated names: a = exponent table, b = log table,
// c/d = the polynomials 0 and 1, e = size, g = generator base; a(x) = inverse, b(x, y) = product.
package C1;

import A1.h_2;

public final class a_2 {
    public final int[] a;
    public final int[] b;
    public final h_2 c;
    public final h_2 d;
    public final int e;
    public final int g;

    /** Builds GF(size) from its primitive polynomial; powers of 2 fill the exponent table. */
    public a_2(int primitive, int size, int generatorBase) {
        e = size;
        g = generatorBase;
        a = new int[size];
        b = new int[size];
        int value = 1;
        for (int power = 0; power < size; power++) {
            a[power] = value;
            value <<= 1;
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        for (int power = 0; power < size - 1; power++) {
            b[a[power]] = power;
        }
        c = new h_2(this, new int[] {0});
        d = new h_2(this, new int[] {1});
    }

    public int a(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        return a[e - 1 - b[value]];
    }

    public int b(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (e - 1)];
    }
}
