/*
 * Declares a closable source that returns a Cursor for a Uri, projection and selection arguments.
 */
package app.tasks;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
