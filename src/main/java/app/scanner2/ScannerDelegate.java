/*
 * Wraps one of several unrelated helpers in the same three fields, and the constructor decides
 * what delegate, state and attached hold. In the scanner role, each ScannerSettings method first
 * runs selectScanner and then forwards to delegate, which starts as ScannerBroadcaster or the
 * controller and can switch to the controller once. Other constructors set up a saved-state
 * registry bound to its owner (performAttach, performRestore, saveState), a locked action queue
 * (enqueue, drain), a callback list (flushCallbacks), an SLF4J logger cache (getLogger, clear), or
 * a binder sender (sendParcel). Calling a method on an instance built for another role fails its
 * casts with ClassCastException.
 */
package app.scanner2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;

import com.google.android.gms.common.api.Api;
import app.binder.BinderProxy;
import androidx.arch.core.internal.IteratorWithAdditions;
import androidx.arch.core.internal.SafeIterableMap;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.Feature;
import app.function.Action;
import androidx.savedstate.SavedStateProvider;
import app.lifecycle.StartStopObserver;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.SavedStateRegistry;
import com.google.android.gms.internal.base.ParcelCodec;
import app.scannerapi.ScannerSettings;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.base.ServiceProxy;
import app.task.StepRunnable;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.task.TaskContext;
import app.ui.dispatch.TaggedDispatcher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.SubstituteLogger;

public final class ScannerDelegate implements ScannerSettings, ILoggerFactory {
    /**
     * Holds the target, queue, list or registry for the role chosen by the constructor.
     */
    public Object delegate;
    /**
     * Holds the lock object, logger map, lifecycle owner, feature array or scanner controller,
     * depending on the constructor.
     */
    public final Object state;
    /**
     * Its meaning depends on the role: "version check pending" for scanners, "draining" for the
     * queue, "flushed" for callbacks, "attached" for saved state.
     */
    public boolean attached;
    public static ScannerDelegate instance;

    @Override
    public void disableVibrate(Context context) {
        // Every forwarding method runs selectScanner first, so the switch to the newer
        // implementation can happen on whichever call first supplies a Context.
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableVibrate(context);
    }

    @Override
    public void clearSuffix(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).clearSuffix(context);
    }

    public void saveState(Bundle outBundle) {
        // Only valid for the SavedStateRegistryOwner constructor, where delegate is the registry.
        SavedStateRegistry registry = (SavedStateRegistry)this.delegate;
        Bundle bundleAllPlusValue = new Bundle();
        // Restored entries not yet consumed are copied first, so a provider registered under the
        // same key overwrites its stale restored bundle.
        Bundle bundleAll = registry.restoredState;
        if (bundleAll != null) {
            bundleAllPlusValue.putAll(bundleAll);
        }

        SafeIterableMap components = registry.components;
        IteratorWithAdditions iterator = new IteratorWithAdditions(components);
        // Registering the iterator with the map lets SafeIterableMap keep it valid if components
        // are removed during the loop.
        components.iterators.put(iterator, Boolean.FALSE);

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            bundleAllPlusValue.putBundle((String)entry.getKey(), ((SavedStateProvider)entry.getValue()).saveState());
        }

        // Nothing is written when there is no state, so a later performRestore reads a null
        // restoredState.
        if (!bundleAllPlusValue.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundleAllPlusValue);
        }

    }

    /**
     * Switches to the newer scanner implementation once, when the installed scanner service reports major version 7 or later.
     */
    public void selectScanner(Context context) {
        // Once delegate is the controller held in state there is nothing left to decide.
        if (this.delegate != this.state) {
            Log.d("DeviceAPI_ScannerUtil", "iScanner != newActionUtility");
            // A false flag means the version was already checked once, so later calls never read
            // the settings again.
            if (!this.attached) {
                return;
            }

            if (context != null) {
                try {
                    String strName = Settings.System.getString(context.getContentResolver(), "Scanner_versionName");
                    int code = Settings.System.getInt(context.getContentResolver(), "Scanner_versionCode", 0);
                    Log.d("DeviceAPI_ScannerUtil", "strName=" + strName + " code=" + code);
                    // For "7.1.3" the first part is "7", which parses to 7 and switches; "6.9"
                    // stays on the current delegate. A name like "V7.0" throws
                    // NumberFormatException, which is caught and logged. The version code is only
                    // logged.
                    if (strName != null && strName.contains(".") && strName.length() >= 2) {
                        String tmpStr = strName.split("\\.")[0];
                        int intVer = Integer.parseInt(tmpStr);
                        if (intVer >= 7) {
                            Log.d("DeviceAPI_ScannerUtil", "setScanner70");
                            this.delegate = this.state;
                        }
                    }
                } catch (Exception e) {
                    Log.d("DeviceAPI_ScannerUtil", "setScanner ex=" + e.toString());
                }

                // Cleared after any attempt with a Context, whether it switched, stayed or failed;
                // a null Context leaves the check pending for the next call.
                this.attached = false;
            }
        }

    }

    /**
     * Belongs to the mode-1 constructor, where state is a plain lock and delegate starts null and
     * is created lazily on the first add.
     */
    public void enqueue(StepRunnable action) {
        synchronized(this.state) {
            if (this.delegate == null) {
                this.delegate = new ArrayDeque();
            }

            ((ArrayDeque)this.delegate).add(action);
        }
    }

    public void drain(TaskContext sequenceResult) {
        synchronized(this.state) {
            // The flag marks a drain in progress, so only one caller runs actions at a time; a
            // concurrent caller returns at once and its items are picked up by the running loop.
            if (this.delegate != null && !this.attached) {
                this.attached = true;
            } else {
                return;
            }
        }

        while(true) {
            StepRunnable next;
            synchronized(this.state) {
                // Each poll happens under the lock, but run is called outside it, so an action can
                // enqueue more work without deadlocking.
                next = (StepRunnable)((ArrayDeque)this.delegate).poll();
                if (next == null) {
                    this.attached = false;
                    return;
                }
            }

            next.run(sequenceResult);
        }
    }

    /**
     * For the mode-2 logger cache: drops every cached logger and any queued events; loggers handed
     * out earlier still refer to the same queue object.
     */
    public void clear() {
        ((HashMap)this.state).clear();
        ((LinkedBlockingQueue)this.delegate).clear();
    }

    @Override
    public void startScan(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).startScan(context);
    }

    @Override
    public void stopScan(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).stopScan(context);
    }

    @Override
    public void clearFilter(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).clearFilter(context);
    }

    @Override
    public synchronized Logger getLogger(String name) {
        SubstituteLogger slf4jLogger = (SubstituteLogger)((HashMap)this.state).get(name);
        if (slf4jLogger == null) {
            // Every logger shares the single event queue; attached, false in mode 2, is passed as
            // the third constructor argument.
            slf4jLogger = new SubstituteLogger(name, (LinkedBlockingQueue)this.delegate, this.attached);
            ((HashMap)this.state).put(name, slf4jLogger);
        }

        return slf4jLogger;
    }

    public void sendParcel(Api.AnyClient request, TaskCompletionSource completionSource) {
        try {
            // Expects the TaggedDispatcher constructor, where delegate's target is another
            // TaggedDispatcher whose own target is the parcelable to send.
            TaggedDispatcher iBinder = (TaggedDispatcher)((TaggedDispatcher)this.delegate).target;
            BinderProxy proxy = (ServiceProxy) ((BaseGmsClient) request).getService();
            Parcel _data = Parcel.obtain();
            _data.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelCodec.marker;
            SafeParcelable target = (SafeParcelable) iBinder.target;
            // A leading int 0 or 1 tells the receiver whether a parcelable follows.
            if (target == null) {
                _data.writeInt(0);
            } else {
                _data.writeInt(1);
                target.writeToParcel(_data, 0);
            }
            try {
                // Transaction code 1 is sent with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel
                // is passed and the call does not wait for the remote side.
                proxy.remote.transact(1, _data, null, 1);
            } finally {
                _data.recycle();
            }

            // Completes with a null result once the one-way call has been handed off; nothing is
            // returned by the remote side.
            completionSource.setResult(null);
        } catch (Throwable t) {
            // Any failure, checked or not, propagates unchanged, and completionSource is then left
            // uncompleted.
            throw rethrow(t);
        }
    }

    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    @Override
    public void requestScanResult(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).requestScanResult(context);
    }

    @Override
    public void setZebraParam(Context context, int paramId, int paramValue) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).setZebraParam(context, paramId, paramValue);
    }

    @Override
    public void clearPrefix(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).clearPrefix(context);
    }

    @Override
    public void disableReleaseScan(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableReleaseScan(context);
    }

    @Override
    public void disableFunction(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableFunction(context);
    }

    @Override
    public void disableEnterKey(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableEnterKey(context);
    }

    @Override
    public void setFormat(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).setFormat(context);
    }

    @Override
    public void disableSuccessSound(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableSuccessSound(context);
    }

    public void flushCallbacks() {
        // For the two-argument activity constructor: marks the list as flushed, then runs each
        // callback in insertion order while holding the lock, then empties the list.
        synchronized(this.state) {
            this.attached = true;
            for (Action callback : (ArrayList<Action>)this.delegate) {
                callback.invoke();
            }

            ((ArrayList)this.delegate).clear();
        }
    }

    @Override
    public void setOutputMode(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).setOutputMode(context);
    }

    @Override
    public void disableTab(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableTab(context);
    }

    @Override
    public void disableFailureSound(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableFailureSound(context);
    }

    @Override
    public void disableContinuousScan(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).disableContinuousScan(context);
    }

    @Override
    public void setTimeout(Context context, int time) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).setTimeout(context, time);
    }

    public void performAttach() {
        // Needs the SavedStateRegistryOwner constructor; the owner must still be INITIALIZED, so
        // this has to run during the owner's setup.
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner)this.state;
        LifecycleRegistry lifecycle = owner.getLifecycle();
        Lifecycle.State currentState = lifecycle.mState;
        if (currentState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        // Recreator is added before the start/stop observer, so both watch the same lifecycle from
        // the start.
        lifecycle.addObserver(new Recreator(owner));
        SavedStateRegistry registry = (SavedStateRegistry)this.delegate;
        // A second attach of the same registry throws, even from a different ScannerDelegate.
        if (registry.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
        } else {
            lifecycle.addObserver(new StartStopObserver(registry));
            registry.attached = true;
            this.attached = true;
        }
    }

    @Override
    public void trimLeft(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).trimLeft(context);
    }

    @Override
    public void enableFunction(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).enableFunction(context);
    }

    @Override
    public void trimRight(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).trimRight(context);
    }

    public void performRestore(Bundle savedState) {
        // Attaches on demand, so a first restore without an explicit performAttach still works.
        if (!this.attached) {
            this.performAttach();
        }

        Lifecycle.State currentState = ((SavedStateRegistryOwner)this.state).getLifecycle().mState;
        // Restore is allowed while the owner is below STARTED; CREATED passes, while STARTED or
        // RESUMED throws.
        if (currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + currentState).toString());
        } else {
            SavedStateRegistry registry = (SavedStateRegistry)this.delegate;
            if (registry.attached) {
                if (!registry.restored) {
                    // Restore is one-shot: a null savedState or a missing key stores null, and a
                    // second call throws.
                    registry.restoredState = savedState != null ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                    registry.restored = true;
                    return;
                }

                throw new IllegalStateException("SavedStateRegistry was already restored.".toString());
            } else {
                throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle).".toString());
            }
        }
    }

    @Override
    public void enableFailureBroadcast(Context context) {
        this.selectScanner(context);
        ((ScannerSettings)this.delegate).enableFailureBroadcast(context);
    }

    public ScannerDelegate(androidx.activity.ReportFullyDrawnExecutor ctx, androidx.activity.ReportFullyDrawnCallback inner) {
        // Both arguments are ignored; state becomes a private lock and delegate the empty callback
        // list used by flushCallbacks.
        this.state = new Object();
        this.delegate = new ArrayList();
    }

    public ScannerDelegate(SavedStateRegistryOwner owner) {
        this.state = owner;
        // A fresh registry is created per owner; attached stays false until performAttach.
        this.delegate = new SavedStateRegistry();
    }

    public ScannerDelegate(TaggedDispatcher owner, Feature[] features, boolean autoResolve) {
        this.delegate = owner;
        this.state = features;
        // attached is true only when features are given and autoResolve is requested.
        this.attached = features != null && autoResolve;
    }

    /**
     * Mode 1 creates a lock holder, mode 2 a logger cache backed by an event queue,
     * any other mode picks the scanner implementation for the running platform.
     */
    public ScannerDelegate(int mode) {
        switch (mode) {
            case 1:
                this.state = new Object();
                return;
            case 2:
                this.attached = false;
                this.state = new HashMap();
                this.delegate = new LinkedBlockingQueue();
                return;
            default:
                // Creates the shared broadcaster once using double-checked locking on its class,
                // so every default-mode instance reuses the same one.
                if (ScannerBroadcaster.instance == null) {
                    synchronized (ScannerBroadcaster.class) {
                        if (ScannerBroadcaster.instance == null) {
                            ScannerBroadcaster.instance = new ScannerBroadcaster();
                        }
                    }
                }
                ScannerBroadcaster broadcaster = ScannerBroadcaster.instance;
                this.state = BarcodeScannerController.getInstance();
                this.delegate = null;
                this.attached = true;
                // From API 28 the controller is used directly; older platforms start on the
                // broadcaster, and attached = true lets selectScanner switch them to the
                // controller once if the installed scanner reports major version 7 or later.
                if (Build.VERSION.SDK_INT >= 28) {
                    this.delegate = this.state;
                } else {
                    this.delegate = broadcaster;
                }
                return;
        }
    }
}
