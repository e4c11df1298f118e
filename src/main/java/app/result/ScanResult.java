/*
 * Converts an NV21 frame to ARGB row by row in integer arithmetic, writing one row into the bitmap
 * at a time so only a single row buffer is needed.
 */
package app.result;

import android.graphics.Bitmap;

/**
 * Turns an NV21 camera frame into the pixels of a bitmap of the frame's size.
 */
public final class ScanResult {
    public final void decodeInto(byte[] nv21, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            // one interleaved V/U pair serves two rows and two columns
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                // Luma below 16 is clamped to 0 before scaling.
                int luma = Math.max((nv21[y * width + x] & 0xff) - 16, 0);
                int v = (nv21[uvRow + (x & ~1)] & 0xff) - 128;
                int u = (nv21[uvRow + (x & ~1) + 1] & 0xff) - 128;
                int y1192 = 1192 * luma;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Channels carry ten fractional bits, capped at 262143. Example: luma 235 with
                // neutral chroma gives 219 × 1192 = 261048; each shift keeps bits 10 to 17, so all
                // three channels come out as 254.
                row[x] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}
