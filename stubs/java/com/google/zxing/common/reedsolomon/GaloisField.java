// Stand-in for ZXing's GenericGF, with its tables and members open to the app (the jar's own
// GenericGF keeps them package-private, hence the distinct name): expTable, logTable, zero, one, size,
// generatorBase; inverse(x), multiply(x, y).
package com.google.zxing.common.reedsolomon;

public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisFieldPoly zero;
    public final GaloisFieldPoly one;
    public final int size;
    public final int generatorBase;

    /** Builds GF(size) from its primitive polynomial; powers of 2 fill the exponent table. */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int value = 1;
        for (int power = 0; power < size; power++) {
            expTable[power] = value;
            value <<= 1;
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        for (int power = 0; power < size - 1; power++) {
            logTable[expTable[power]] = power;
        }
        zero = new GaloisFieldPoly(this, new int[] {0});
        one = new GaloisFieldPoly(this, new int[] {1});
    }

    public int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - 1 - logTable[value]];
    }

    public int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }
}
