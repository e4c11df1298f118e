/*
 * Static helpers that log under one shared tag at debug, info and error level, check a permission
 * for this process, write bytes to the external cache, and read colours and theme attributes.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Logging, file and resource helpers shared across the app.
 */
public final class AppLog {
    public static final String TAG = "TaxStamp";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static int checkPermission(Context context, String permission) {
        // Passes this process's pid and uid, so the answer is PERMISSION_GRANTED or
        // PERMISSION_DENIED for the app itself.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Writes the bytes to the external cache directory, where sendFileByEmail looks for them.
     * Returns null when the file cannot be written.
     */
    public static File saveFile(Context context, byte[] data, String name) {
        File file = new File(context.getExternalCacheDir(), name);
        // try-with-resources closes the stream on success and on failure; an existing file with
        // this name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            error("saveFile(" + name + ") has failed! Details: " + e.getMessage());
            return null;
        }
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    /** Returns the theme's value of the attribute, or null when the theme has none. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so an attribute that points at another resource yields
        // the final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
