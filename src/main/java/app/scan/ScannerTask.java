/*
 * Runs one of three background jobs chosen by type: 0 stops a ScanFragment's scan, 1 closes its
 * scanner, and any other type sends a tracking event whose value is the string target.
 * onPostExecute then clears loading after a stop, nulls the fragment's scanner after a close, and
 * does nothing else for tracking. Each branch casts target, so its type must match the job.
 */
package app.scan;

import android.os.AsyncTask;

import app.events.Event;
import app.events.EventData;
import ui.packages.PackagesViewModel;
import app.tracking.Tracker;
import app.tracking.TrackerClient;

import com.zebra.adc.decoder.Barcode2DWithSoft;

public final class ScannerTask extends AsyncTask {
    public final int type;
    public final Object target;

    public ScannerTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            case 0:
                // A null scanner, never created or already closed, makes the stop and close jobs
                // do nothing.
                Barcode2DWithSoft barcode2DWithSoft = ((ScanFragment) this.target).scanner;
                if (barcode2DWithSoft == null) {
                    return null;
                }
                barcode2DWithSoft.stopScan();
                return null;
            case 1:
                Barcode2DWithSoft barcode2DWithSoft2 = ((ScanFragment) this.target).scanner;
                if (barcode2DWithSoft2 == null) {
                    return null;
                }
                barcode2DWithSoft2.close();
                return null;
            default:
                TrackerClient client = Tracker.getInstance();
                String value = (String) this.target;
                // A null string sends no event; otherwise the event carries the value with type 4.
                if (value != null) {
                    Event event = new Event();
                    EventData data = event.data;
                    data.value = value;
                    data.type = 4;
                    client.send(event);
                }
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        switch (this.type) {
            case 0:
                super.onPostExecute((Void) result);
                PackagesViewModel packagesViewModel = ((ScanFragment) this.target).viewModel;
                if (packagesViewModel != null) {
                    packagesViewModel.loading.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                super.onPostExecute((Void) result);
                ((ScanFragment) this.target).scanner = null;
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }
}
