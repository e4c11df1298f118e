// Stand-in for the device scanner SDK's settings interface: only the members this app calls.
package app.scannerapi;

import android.content.Context;

public interface ScannerSettings {
    void disableVibrate(Context context);
    void clearSuffix(Context context);
    void startScan(Context context);
    void stopScan(Context context);
    void clearFilter(Context context);
    void requestScanResult(Context context);
    void setZebraParam(Context context, int paramId, int paramValue);
    void clearPrefix(Context context);
    void disableReleaseScan(Context context);
    void disableFunction(Context context);
    void disableEnterKey(Context context);
    void setFormat(Context context);
    void disableSuccessSound(Context context);
    void setOutputMode(Context context);
    void disableTab(Context context);
    void disableFailureSound(Context context);
    void disableContinuousScan(Context context);
    void setTimeout(Context context, int time);
    void trimLeft(Context context);
    void enableFunction(Context context);
    void trimRight(Context context);
    void enableFailureBroadcast(Context context);
}
