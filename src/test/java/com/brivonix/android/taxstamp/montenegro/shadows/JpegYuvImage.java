/*
 * Converts the NV21 frame to a full-size ARGB bitmap with the app's own ScanResult.decodeInto,
 * crops it to the requested rectangle and writes that crop as JPEG at the given quality.
 */
package com.brivonix.android.taxstamp.montenegro.shadows;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import app.result.ScanResult;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** YuvImage.compressToJpeg, which Robolectric lacks: the NV21 frame as a JPEG of the given part. */
@Implements(YuvImage.class)
public class JpegYuvImage {
    @RealObject YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        Bitmap bitmap = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
        new ScanResult().decodeInto(real.getYuvData(), bitmap);
        // The rectangle must lie inside the frame, since createBitmap rejects a crop that runs
        // past the bitmap's edge.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
