/*
 * Opens the URL and decodes the whole stream into a bitmap. The stream is closed even when
 * decoding fails, and connection or read errors reach the caller as IOException.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from the network.
 */
public final class BitmapLoader {
    /**
     * Returns null when the data is not a picture.
     */
    public static Bitmap loadBitmap(URL url) throws IOException {
        try (InputStream input = url.openStream()) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
