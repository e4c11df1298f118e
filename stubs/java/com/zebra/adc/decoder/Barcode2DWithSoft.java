// Stand-in for the device scanner SDK com.zebra.adc.decoder.Barcode2DWithSoft: only the members this app calls; a run feeds it codes with queueCode.
package com.zebra.adc.decoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class Barcode2DWithSoft {

    public interface ScanCallback {
        void onScanComplete(int type, int length, byte[] data);
    }

    private static Barcode2DWithSoft instance;
    private static final ArrayDeque<String> codes = new ArrayDeque<>();

    private ScanCallback scanCallback;
    private boolean opened;
    private boolean scanPending;

    public static synchronized Barcode2DWithSoft getInstance() {
        if (instance == null) {
            instance = new Barcode2DWithSoft();
        }
        return instance;
    }

    /** Puts a code in front of the scanner: the pending or next scan reads it. */
    public static void queueCode(String code) {
        synchronized (Barcode2DWithSoft.class) {
            codes.add(code);
        }
        getInstance().deliver();
    }

    public synchronized boolean open(Context context) {
        opened = true;
        return true;
    }

    public synchronized void close() {
        opened = false;
        scanPending = false;
    }

    public void disableAllCodeTypes() {
    }

    public void setParameter(int parameter, int value) {
    }

    public synchronized void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public void scan() {
        synchronized (this) {
            if (!opened) {
                return;
            }
            scanPending = true;
        }
        deliver();
    }

    public synchronized void stopScan() {
        scanPending = false;
    }

    private void deliver() {
        final ScanCallback callback;
        final String code;
        synchronized (this) {
            synchronized (Barcode2DWithSoft.class) {
                if (!scanPending || scanCallback == null || codes.isEmpty()) {
                    return;
                }
                code = codes.poll();
            }
            scanPending = false;
            callback = scanCallback;
        }
        final byte[] data = code.getBytes(StandardCharsets.US_ASCII);
        // Results reach the callback on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onScanComplete(0, data.length, data);
            }
        });
    }
}
