// Stand-in for ZXing's GenericGFPoly under its obfuscated names: b = field, c_2 = coefficients
// (highest degree first, no leading zeros), O = degree, W = is zero, N = coefficient of a degree,
// K = value at a point, j = sum, X = product with a scalar.
package A1;

import C1.a_2;

import java.util.Arrays;

public final class h_2 {
    public final a_2 b;
    public final int[] c_2;

    public h_2(a_2 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        b = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        c_2 = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int O() {
        return c_2.length - 1;
    }

    public boolean W() {
        return c_2[0] == 0;
    }

    public int N(int degree) {
        return c_2[c_2.length - 1 - degree];
    }

    public int K(int point) {
        int value = 0;
        for (int coefficient : c_2) {
            value = b.b(point, value) ^ coefficient;
        }
        return value;
    }

    public h_2 j(h_2 other) {
        int[] longer = c_2.length >= other.c_2.length ? c_2 : other.c_2;
        int[] shorter = longer == c_2 ? other.c_2 : c_2;
        int[] sum = longer.clone();
        int offset = longer.length - shorter.length;
        for (int i = 0; i < shorter.length; i++) {
            sum[offset + i] ^= shorter[i];
        }
        return new h_2(b, sum);
    }

    public h_2 X(int scalar) {
        int[] product = new int[c_2.length];
        for (int i = 0; i < c_2.length; i++) {
            product[i] = b.b(c_2[i], scalar);
        }
        return new h_2(b, product);
    }
}
