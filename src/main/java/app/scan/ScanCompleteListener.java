/*
 * Receives each hardware scan result and clears the loading flag. It then submits the decoded code
 * for the current process type, ignores an empty read, or shows a read-failed dialog. It does
 * nothing at all while the fragment has no view model.
 */
package app.scan;

import ui.packages.AlertDialogConfig;
import ui.packages.PackagesViewModel;

import com.zebra.adc.decoder.Barcode2DWithSoft;

import java.io.UnsupportedEncodingException;

import com.brivonix.android.taxstamp.montenegro.R;

public final class ScanCompleteListener implements Barcode2DWithSoft.ScanCallback {
    public final ScanFragment owner;

    public ScanCompleteListener(ScanFragment scanFragment) {
        this.owner = scanFragment;
    }

    @Override // com.zebra.adc.decoder.Barcode2DWithSoft.ScanCallback
    public final void onScanComplete(int type, int length, byte[] data) {
        ScanFragment scanFragment = this.owner;
        PackagesViewModel packagesViewModel = scanFragment.viewModel;
        if (packagesViewModel == null) {
            return;
        }
        packagesViewModel.loading.setValue(Boolean.FALSE);
        // A length of -2 shows the read error, and -1 or 0 returns silently. A positive length is
        // decoded as ASCII from the first length bytes of data.
        if (length != -2) {
            if (length == -1 || length == 0) {
                return;
            }
            try {
                String code = new String(data, 0, length, "ASCII");
                // A 100 ms vibration confirms the read before the code is submitted.
                scanFragment.vibrator.vibrate(100L);
                scanFragment.viewModel.submitUrl(scanFragment.processType, code);
                return;
            } catch (UnsupportedEncodingException e) {
                return;
            }
        }
        scanFragment.viewModel.messages.setValue(new AlertDialogConfig(scanFragment.getString(R.string.error_title), 2, scanFragment.getString(R.string.msg_scanner_read_failed)));
    }
}
