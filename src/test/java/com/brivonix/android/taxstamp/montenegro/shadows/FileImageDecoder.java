/*
 * Reads the descriptor to its end and decodes those bytes through the byte-array path that
 * ShadowImageDecoder already supports.
 */
package com.brivonix.android.taxstamp.montenegro.shadows;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/** ImageDecoder from a file descriptor (ImageView.setImageURI of a file), which legacy graphics lacks on SDK 35. */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // length and preferAnimation are not used, so everything left in the descriptor is read.
        byte[] data = new FileInputStream(fd).readAllBytes();
        return ImageDecoder_nCreateByteArray(data, 0, data.length, source);
    }
}
