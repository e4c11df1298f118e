/*
 * Converts an NV21 camera frame to a rotated JPEG. It then stores the image and the scan location
 * in the shared config and runs the stamp check for the given code. A null frame clears the stored
 * image, but the check still runs. The result reaches the optional callback on the UI thread.
 */
package app.tasks2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.location.Location;
import android.os.AsyncTask;

import app.network.CheckResult;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.io.ByteArrayOutputStream;

/**
 * Converts the camera frame to a rotated JPEG image and runs the stamp check for the code.
 */
public final class FrameUploadTask extends AsyncTask<Void, Void, CheckResult>
{
    public final Location location;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    public final String code;
    public final ResultCallback callback;

    public FrameUploadTask(final Location location, final byte[] data, final int width, final int height, final int rotation, final String code, final ResultCallback callback)
    {
        this.location = location;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final CheckResult doInBackground(final Void... params)
    {
        // store the location of the scan
        TrustConceptApp.config.location = location;

        // buffer for the JPEG conversion of the camera frame
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (data == null)
        {
            TrustConceptApp.config.image = null;
        }
        else
        {
            final YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            // This quality-90 JPEG is only an intermediate step, so BitmapFactory can decode the
            // YUV data into a Bitmap for rotation.
            image.compressToJpeg(new Rect(0, 0, width, height), 90, baos);
            final byte[] jdata = baos.toByteArray();
            final Bitmap bmp_original = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
            final Matrix mat = new Matrix();
            mat.preRotate(rotation);
            // Width and height are the unrotated frame size, and the matrix turns the result. For
            // example, a 640x480 frame with rotation 90 yields a 480x640 bitmap.
            final Bitmap rotatedBitmap = Bitmap.createBitmap(bmp_original, 0, 0, width, height, mat, false);
            //Logic to compress rotated image
            baos.reset();   //Resetting size
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            // The rotated image is re-encoded at quality 85 and replaces any image previously
            // stored in the shared config.
            TrustConceptApp.config.image = baos.toByteArray();
        }

        return TrustConceptApp.config.checkStamp(code);
    }

    @Override
    public final void onPostExecute(final CheckResult result)
    {
        if (callback != null)
        {
            // With no callback the check result is discarded.
            callback.onResult(result);
        }
    }
}
