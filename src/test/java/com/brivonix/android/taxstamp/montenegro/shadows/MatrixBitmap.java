/*
 * Replaces Bitmap.createBitmap with a matrix: a null or identity matrix goes to the legacy shadow,
 * and any other matrix is applied by inverse mapping. The output size is the source area's bounds
 * after the matrix. Each output pixel's centre is mapped back into the source area and sampled
 * there from the nearest pixel, and the filter flag is not used.
 */
package com.brivonix.android.taxstamp.montenegro.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Legacy graphics (the camera tests' mode: Robolectric's native graphics has no Linux Arm build)
 * keeps no pixels for a bitmap made through a turning matrix: this samples the source through it.
 */
@Implements(Bitmap.class)
public class MatrixBitmap extends ShadowLegacyBitmap {
    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        if (matrix == null || matrix.isIdentity()) {
            return ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
        }
        RectF bounds = new RectF(0, 0, width, height);
        // For a 90-degree turn of a 100 x 60 area, the bounds become 60 x 100 and lie at negative
        // x, so bounds.left is added back when walking the output pixels.
        matrix.mapRect(bounds);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        int outWidth = Math.round(bounds.width());
        int outHeight = Math.round(bounds.height());
        int[] pixels = new int[outWidth * outHeight];
        float[] point = new float[2];
        for (int row = 0; row < outHeight; row++) {
            for (int column = 0; column < outWidth; column++) {
                point[0] = column + bounds.left + 0.5f;
                point[1] = row + bounds.top + 0.5f;
                inverse.mapPoints(point);
                // Output pixels whose source point falls outside the area stay 0, which is
                // transparent black in ARGB_8888.
                if (point[0] >= 0 && point[1] >= 0 && point[0] < width && point[1] < height) {
                    pixels[row * outWidth + column] = src.getPixel(x + (int) point[0], y + (int) point[1]);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, src.getConfig());
        bitmap.setPixels(pixels, 0, outWidth, 0, 0, outWidth, outHeight);
        return bitmap;
    }
}
