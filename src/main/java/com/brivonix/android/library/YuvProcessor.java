/*
 * Copies a rectangle of a camera frame's Y plane into a separate buffer, one byte per pixel and
 * with no scaling, turned upright and mirrored if asked.
 */
package com.brivonix.android.library;

/**
 * Works on the Y (luminance) plane of camera frames.
 */
public final class YuvProcessor {
    /**
     * Copies the width x height area at left, top of the frame's Y plane into out, turned clockwise
     * by rotation degrees (0, 90, 180 or 270) so it stands upright, and mirrored left to right when
     * mirror is set. At 90 and 270 the result is height pixels wide and width pixels high.
     */
    public static void extractRoiErected(byte[] yuv, int frameWidth, int frameHeight, int rotation,
            int left, int top, int width, int height, boolean mirror, byte[] out) {
        // At 90 and 270 each output row is height pixels long, so outWidth is the row stride of
        // out.
        boolean swapped = rotation == 90 || rotation == 270;
        int outWidth = swapped ? height : width;
        for (int y = 0; y < height; y++) {
            // The Y plane is read as frameWidth bytes per row from the start of yuv. The rectangle
            // must lie inside the frame, and out must hold at least width * height bytes.
            int row = (top + y) * frameWidth + left;
            for (int x = 0; x < width; x++) {
                int outX;
                int outY;
                switch (rotation) {
                    case 90:
                        // Example with width 4, height 2 and rotation 90: source pixel x 3, y 1
                        // lands at outX 0, outY 3, which is index 3 * 2 + 0 = 6.
                        outX = height - 1 - y;
                        outY = x;
                        break;
                    case 180:
                        outX = width - 1 - x;
                        outY = height - 1 - y;
                        break;
                    case 270:
                        outX = y;
                        outY = width - 1 - x;
                        break;
                    // Any rotation value other than 90, 180 or 270 copies the pixels without
                    // turning them.
                    default:
                        outX = x;
                        outY = y;
                        break;
                }
                // Mirroring works on output coordinates, after the rotation, so it always flips
                // the upright image left to right.
                if (mirror) {
                    outX = outWidth - 1 - outX;
                }
                out[outY * outWidth + outX] = yuv[row + x];
            }
        }
    }
}
