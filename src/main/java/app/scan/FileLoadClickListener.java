/*
 * When the dialog button is clicked, this shows the fragment's overlay and reads the whole file at
 * path into a byte array. It then hands the array to a BundleTask, with a ViewHolder of kind 10
 * built from this listener and the dialog as its callback. A read failure still starts the task,
 * with null data instead of bytes.
 */
package app.scan;

import android.content.DialogInterface;
import android.view.View;

import app.network.ApiClient;
import app.callback.ViewHolder;
import app.tasks2.BundleTask;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileLoadClickListener implements DialogInterface.OnClickListener {
    public final CameraTaxStampFragment fragment;
    public final String path;

    public FileLoadClickListener(CameraTaxStampFragment cameraTaxStampFragment, String path) {
        this.fragment = cameraTaxStampFragment;
        this.path = path;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The overlay is shown before the file is read, and nothing here hides it again, so it
        // stays up while the task runs.
        this.fragment.overlayView.setVisibility(View.VISIBLE);
        float[] thresholds = CameraTaxStampFragment.thresholds;
        File file = new File(this.path);
        // The file length is cast to int to size the buffer; an empty or missing file gives a
        // zero-length array.
        int length = (int) file.length();
        byte[] data = new byte[length];
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(data, 0, length);
            bufferedInputStream.close();
        } catch (IOException e) {
            // On IOException the task still runs, but with data set to null.
            data = null;
        }
        ViewHolder viewHolder = new ViewHolder(this, dialogInterface, 10, false);
        ApiClient apiClient = TrustConceptApp.config;
        new BundleTask(data, viewHolder, 1).execute(new Void[0]);
    }
}
