/*
 * Calls only the jpeg callback, synchronously and with this camera, skipping the shutter, raw and
 * postview callbacks. The picture is a blank 64 x 48 ARGB bitmap compressed at quality 90.
 */
package com.brivonix.android.taxstamp.montenegro.shadows;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** The 4-argument Camera.takePicture, which ShadowCamera lacks: hands a 64 x 48 JPEG to the jpeg callback. */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    @RealObject Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A fresh ARGB_8888 bitmap has all pixels zero, which is enough for a preview and a byte
        // comparison.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
