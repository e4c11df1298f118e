/*
 * Starts a hardware scan on a background thread: it registers the fragment's ScanCompleteListener,
 * calls scan and sets scanning so that onDestroy will stop it. Once the task finishes, loading is
 * set true until ScanCompleteListener clears it when a result arrives.
 */
package app.scan;

import android.os.AsyncTask;

import ui.packages.PackagesViewModel;

import com.zebra.adc.decoder.Barcode2DWithSoft;

public final class StartScanTask extends AsyncTask {
    public final ScanFragment fragment;

    public StartScanTask(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        ScanFragment scanFragment = this.fragment;
        Barcode2DWithSoft barcode2DWithSoft = scanFragment.scanner;
        // Without a scanner nothing starts, but onPostExecute still sets loading true.
        if (barcode2DWithSoft != null) {
            barcode2DWithSoft.setScanCallback(scanFragment.scanCallback);
            this.fragment.scanner.scan();
            this.fragment.scanning = true;
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        PackagesViewModel packagesViewModel = this.fragment.viewModel;
        if (packagesViewModel != null) {
            packagesViewModel.loading.setValue(Boolean.TRUE);
        }
    }
}
