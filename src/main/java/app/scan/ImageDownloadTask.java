/*
 * Downloads a bitmap from a URL on a background thread, re-encodes it as PNG and saves it under
 * the given file name. Back on the UI thread it hides the progress view and shows the saved file
 * in the image view. If the load or the save fails, the file is null: the progress view still
 * disappears, but the image view keeps its previous state.
 */
package app.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import app.image.BitmapLoader;
import app.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Download image from web and show it in activity
 */
public final class ImageDownloadTask extends AsyncTask<Void, Void, File>
{
    public final String url;
    public final Context context;
    public final String fileName;
    public final View progressView;
    public final ImageView imageView;

    /*
    Download an image into context related file storage and show it in related imageView.
    */
    public ImageDownloadTask(final String url, final Context context, final String fileName, final View progressView,
                             final ImageView imageView)
    {
        this.url = url;
        this.context = context;
        this.fileName = fileName;
        this.progressView = progressView;
        this.imageView = imageView;
    }

    @Override
    public final File doInBackground(final Void... params)
    {
        final String url = this.url;
        File imageFile = null;
        final Bitmap fromURL;

        try
        {
            // A null bitmap and an IOException both end the task early with a null file, which
            // onPostExecute treats as no image.
            fromURL = BitmapLoader.loadBitmap(new URL(url));

            if (fromURL == null)
            {
                return imageFile;
            }
        }
        catch (final IOException e)
        {
            AppLog.d("getBitmapFromURL(" + url + ") has failed! Details: " + e.getMessage());
            return imageFile;
        }

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 85 does not change the output.
        fromURL.compress(Bitmap.CompressFormat.PNG, 85, stream);
        imageFile = AppLog.saveFile(this.context, stream.toByteArray(), this.fileName);

        return imageFile;
    }

    /**
     * Set image view with file from asynch backend
     */
    @Override
    public final void onPostExecute(final File horribleDeath)
    {
        progressView.setVisibility(View.GONE);

        // The image is shown only when a file came back and is still present on disk; otherwise
        // its visibility is left unchanged.
        if (horribleDeath != null && horribleDeath.exists())
        {
            final Uri fileURI = Uri.fromFile(horribleDeath);
            imageView.setImageURI(fileURI);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
