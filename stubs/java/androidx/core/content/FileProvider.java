// Stand-in for androidx.core.content.FileProvider: serves files of the roots named in the
// provider's paths meta-data (external-cache-path and cache-path) as content URIs.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    /** The roots, read from the paths meta-data on the first openFile. */
    private volatile SimplePathStrategy strategy;

    /** Reads the roots of the provider with this authority; the kind argument is not used here. */
    public static SimplePathStrategy getPathStrategy(int kind, Context context, String authority) {
        SimplePathStrategy strategy = new SimplePathStrategy(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only these two tags give roots; FileProvider also accepts files-path,
                // external-path and others, which are skipped here.
                File root = "external-cache-path".equals(parser.getName()) ? context.getExternalCacheDir()
                        : "cache-path".equals(parser.getName()) ? context.getCacheDir() : null;
                if (root != null) {
                    String path = parser.getAttributeValue(null, "path");
                    strategy.mRoots.put(parser.getAttributeValue(null, "name"),
                            (path == null ? root : new File(root, path)).getCanonicalFile());
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException | NullPointerException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        SimplePathStrategy strategy = this.strategy;
        if (strategy == null) {
            this.strategy = strategy = getPathStrategy(0, getContext(), uri.getAuthority());
        }
        String path = uri.getEncodedPath().substring(1);
        int split = path.indexOf('/');
        File root = strategy.mRoots.get(Uri.decode(path.substring(0, split)));
        // A missing root throws FileNotFoundException here, where FileProvider throws
        // IllegalArgumentException.
        if (root == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // Unlike FileProvider, the file is neither canonicalized nor checked to stay under its
        // root.
        return new File(root, Uri.decode(path.substring(split + 1)));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Fixed type; FileProvider derives it from the file extension.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("No external updates");
    }
}
