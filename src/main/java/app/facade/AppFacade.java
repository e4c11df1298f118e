/*
 * Gives the app one shared facade whose methods each pass a Context to one method of a
 * ScannerDelegate held in the static field cache. The static initializer first creates
 * ScannerDelegate.instance with argument 0 if none exists, and then captures it, so every facade
 * call reaches that one delegate. Each forwarding method is synchronized on the facade and returns
 * at once on a null context, so the delegate never gets a null context from here. Facade method
 * names map to delegate methods of other names, for example saveState calls disableReleaseScan and
 * registerListener calls enableFailureBroadcast, so follow the code rather than the names.
 */
package app.facade;

import android.content.Context;

import app.scanner2.ScannerDelegate;

public final class AppFacade {
    /**
     * Final and set once in the static initializer, so it keeps the delegate found or created then
     * even if ScannerDelegate.instance is reassigned later.
     */
    public static final ScannerDelegate cache;

    /**
     * Starts null and is set on the first getInstance call.
     */
    public static AppFacade instance = null;

    static {
        // Create the shared delegate once
        if (ScannerDelegate.instance == null) {
            // The second null check under the class lock stops two threads that both saw null from
            // each creating a delegate.
            synchronized (ScannerDelegate.class) {
                if (ScannerDelegate.instance == null) {
                    ScannerDelegate.instance = new ScannerDelegate(0);
                }
            }
        }
        cache = ScannerDelegate.instance;
    }

    /**
     * The method is already synchronized on AppFacade.class, so the inner block re-enters that
     * same lock; the first call creates the facade and every later call returns it.
     */
    public static synchronized AppFacade getInstance() {
        if (instance == null) {
            synchronized (AppFacade.class) {
                if (instance == null) {
                    instance = new AppFacade();
                }
            }
        }
        return instance;
    }

    public final synchronized void initialize(Context context) {
        // A null context is a silent no-op, with no exception or return value to signal it.
        if (context == null) return;
        cache.enableFunction(context);
    }

    public final synchronized void refreshAll(Context context) {
        if (context == null) return;
        cache.setFormat(context);
    }

    public final synchronized void stopSync(Context context) {
        if (context == null) return;
        cache.stopScan(context);
    }

    public final synchronized void openSession(Context context) {
        if (context == null) return;
        cache.setOutputMode(context);
    }

    public final synchronized void saveState(Context context) {
        if (context == null) return;
        cache.disableReleaseScan(context);
    }

    public final synchronized void restoreState(Context context) {
        if (context == null) return;
        cache.disableContinuousScan(context);
    }

    public final synchronized void clearSession(Context context) {
        if (context == null) return;
        cache.disableFunction(context);
    }

    public final synchronized void startTracking(Context context) {
        if (context == null) return;
        cache.startScan(context);
    }

    public final synchronized void flushCache(Context context) {
        if (context == null) return;
        cache.clearFilter(context);
    }

    public final synchronized void registerListener(Context context) {
        if (context == null) return;
        cache.enableFailureBroadcast(context);
    }

    public final synchronized void unregisterListener(Context context) {
        if (context == null) return;
        cache.disableVibrate(context);
    }

    public final synchronized void trimCache(Context context) {
        if (context == null) return;
        cache.trimLeft(context);
    }

    public final synchronized void dispatchEvents(Context context) {
        if (context == null) return;
        cache.requestScanResult(context);
    }

    /**
     * Both sizes go to setZebraParam unchanged and in this order; the facade checks no range or
     * relation between them.
     */
    public final synchronized void resizeCache(Context context,int oldSize, int newSize) {
        if (context == null) return;
        cache.setZebraParam(context, oldSize, newSize);
    }

    public final synchronized void loadConfig(Context context) {
        if (context == null) return;
        cache.disableEnterKey(context);
    }

    public final synchronized void syncNow(Context context) {
        if (context == null) return;
        cache.disableTab(context);
    }

    public final synchronized void enableLogging(Context context) {
        if (context == null) return;
        cache.disableSuccessSound(context);
    }

    public final synchronized void disableLogging(Context context) {
        if (context == null) return;
        cache.disableFailureSound(context);
    }

    public final synchronized void purgeExpired(Context context) {
        if (context == null) return;
        cache.trimRight(context);
    }

    public final synchronized void attachObserver(Context context) {
        if (context == null) return;
        cache.clearPrefix(context);
    }

    public final synchronized void detachObserver(Context context) {
        if (context == null) return;
        cache.clearSuffix(context);
    }
}
