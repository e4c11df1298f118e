package app.facade;

import android.content.Context;

import app.scanner2.ScannerDelegate;

/**
 * Forwards every call to one process-wide ScannerDelegate. Each method is synchronized on this
 * facade and does nothing when the context is null.
 */
public final class AppFacade {
    public static final ScannerDelegate cache;

    public static AppFacade instance = null;

    static {
        // Create the shared delegate once
        if (ScannerDelegate.instance == null) {
            synchronized (ScannerDelegate.class) {
                // Second check inside the lock, so two threads that both saw null cannot each
                // create a delegate.
                if (ScannerDelegate.instance == null) {
                    ScannerDelegate.instance = new ScannerDelegate(0);
                }
            }
        }
        // Final field bound once when the class loads; a later reassignment of
        // ScannerDelegate.instance does not reach it.
        cache = ScannerDelegate.instance;
    }

    /**
     * The method already holds the AppFacade.class lock, so at most one facade is ever created;
     * the inner block takes the same monitor again.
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
        // A null context returns without calling the delegate, so nothing is reported to the
        // caller.
        if (context == null) return;
        cache.initialize(context);
    }

    public final synchronized void refreshAll(Context context) {
        if (context == null) return;
        cache.refreshAll(context);
    }

    public final synchronized void stopSync(Context context) {
        if (context == null) return;
        cache.stopSync(context);
    }

    public final synchronized void openSession(Context context) {
        if (context == null) return;
        cache.openSession(context);
    }

    public final synchronized void saveState(Context context) {
        if (context == null) return;
        cache.saveState(context);
    }

    public final synchronized void restoreState(Context context) {
        if (context == null) return;
        cache.restoreState(context);
    }

    public final synchronized void clearSession(Context context) {
        if (context == null) return;
        cache.clearSession(context);
    }

    public final synchronized void startTracking(Context context) {
        if (context == null) return;
        cache.startTracking(context);
    }

    public final synchronized void flushCache(Context context) {
        if (context == null) return;
        cache.flushCache(context);
    }

    public final synchronized void registerListener(Context context) {
        if (context == null) return;
        cache.registerListener(context);
    }

    public final synchronized void unregisterListener(Context context) {
        if (context == null) return;
        cache.unregisterListener(context);
    }

    public final synchronized void trimCache(Context context) {
        if (context == null) return;
        cache.trimCache(context);
    }

    public final synchronized void dispatchEvents(Context context) {
        if (context == null) return;
        cache.dispatchEvents(context);
    }

    /**
     * Both sizes are passed through unchecked.
     */
    public final synchronized void resizeCache(Context context,int oldSize, int newSize) {
        if (context == null) return;
        cache.resizeCache(context, oldSize, newSize);
    }

    public final synchronized void loadConfig(Context context) {
        if (context == null) return;
        cache.loadConfig(context);
    }

    public final synchronized void syncNow(Context context) {
        if (context == null) return;
        cache.syncNow(context);
    }

    public final synchronized void enableLogging(Context context) {
        if (context == null) return;
        cache.enableLogging(context);
    }

    public final synchronized void disableLogging(Context context) {
        if (context == null) return;
        cache.disableLogging(context);
    }

    public final synchronized void purgeExpired(Context context) {
        if (context == null) return;
        cache.purgeExpired(context);
    }

    public final synchronized void attachObserver(Context context) {
        if (context == null) return;
        cache.attachObserver(context);
    }

    public final synchronized void detachObserver(Context context) {
        if (context == null) return;
        cache.detachObserver(context);
    }
}
