/*
 * Opens the hardware barcode scanner on a background thread and reports the result through the
 * fragment's view model. onPreExecute sets loading true, and doInBackground clears the scanning
 * flag and calls open with the host activity. onPostExecute then either posts an error dialog or
 * configures the scanner, and clears loading unless a result is still pending.
 */
package app.scan;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
import ui.packages.AlertDialogConfig;

import com.zebra.adc.decoder.Barcode2DWithSoft;

import com.brivonix.android.taxstamp.montenegro.R;

public final class OpenScannerTask extends AsyncTask {
    public final ScanFragment scanFragment;
    public final AppCompatActivity host;

    public OpenScannerTask(ScanFragment scanFragment, AppCompatActivity hostActivity) {
        this.scanFragment = scanFragment;
        this.host = hostActivity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        boolean opened;
        ScanFragment scanFragment = this.scanFragment;
        // Cleared before opening, so onDestroy will not queue a stop until StartScanTask sets the
        // flag again.
        scanFragment.scanning = false;
        Barcode2DWithSoft barcode2DWithSoft = scanFragment.scanner;
        if (barcode2DWithSoft == null) {
            // With no scanner instance, the open counts as failed and leads to the error dialog.
            opened = false;
        } else {
            opened = barcode2DWithSoft.open(this.host);
        }
        return Boolean.valueOf(opened);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        boolean booleanValue = ((Boolean) result).booleanValue();
        super.onPostExecute(Boolean.valueOf(booleanValue));
        ScanFragment scanFragment = this.scanFragment;
        if (!booleanValue) {
            scanFragment.viewModel.messages.setValue(new AlertDialogConfig(scanFragment.getString(R.string.error_title), 2, scanFragment.getString(R.string.msg_scanner_open_failed)));
        } else {
            // The scanner is configured only after a successful open.
            scanFragment.scanner.disableAllCodeTypes();
            scanFragment.scanner.setParameter(293, 1);
        }
        // When resultPending is true, loading stays on for the result that is still expected.
        if (!scanFragment.resultPending) {
            scanFragment.viewModel.loading.setValue(Boolean.FALSE);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        this.scanFragment.viewModel.loading.setValue(Boolean.TRUE);
    }
}
