// Stand-in for ZXing's GenericGFPoly over a GaloisField, open to the app (the jar's own GenericGFPoly
// is package-private, hence the distinct name): coefficients run highest degree first, no leading
// zeros; addOrSubtract is the sum, multiply(int) the product with a scalar.
package com.google.zxing.common.reedsolomon;

import java.util.Arrays;

public final class GaloisFieldPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisFieldPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int point) {
        int value = 0;
        for (int coefficient : coefficients) {
            value = field.multiply(point, value) ^ coefficient;
        }
        return value;
    }

    /**
     * Unlike ZXing's GenericGFPoly.addOrSubtract, which throws IllegalArgumentException when the
     * two polynomials belong to different fields, this stub never compares fields and keeps this
     * polynomial's field.
     */
    public GaloisFieldPoly addOrSubtract(GaloisFieldPoly other) {
        int[] longer = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] shorter = longer == coefficients ? other.coefficients : coefficients;
        int[] sum = longer.clone();
        int offset = longer.length - shorter.length;
        for (int i = 0; i < shorter.length; i++) {
            sum[offset + i] ^= shorter[i];
        }
        return new GaloisFieldPoly(field, sum);
    }

    public GaloisFieldPoly multiply(int scalar) {
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisFieldPoly(field, product);
    }
}
