/*
 * A Runnable that carries two untyped slots, payload and target, and whose run() picks one of many
 * unrelated deferred actions by kind, casting both slots to the types that kind expects. Callers
 * must pair each kind with matching objects, or run() fails with a ClassCastException. Several
 * kinds form cycles with other code: kind 4 reposts itself on a view while a drag settles, and
 * kind 6 receives the result of UiTask kind 4's camera open and may start that open again. Kinds 8
 * and 9 both read and write the same ClientConnection fields: connected, accessor and scopes.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import de.markusfisch.android.cameraview.widget.CameraView;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.WeakHashMap;

import app.action.RunnableAction;
import app.camera.CameraErrorHandler;
import app.camera.CameraListener;
import app.camera.RotationListener;
import androidx.customview.widget.ViewDragHelper;
import androidx.core.content.res.FontCallback;
import androidx.core.util.Consumer;
import com.google.android.gms.common.api.internal.ApiConnection;
import com.google.android.gms.common.api.internal.ClientConnection;
import com.google.android.gms.common.api.internal.SignInCoordinator;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.AccountAccessorProxy;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.internal.SignInResponse;
import app.logging.DiagnosticContext;
import app.network.ApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.ListenerHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.core.app.ActivityRecreator;
import androidx.core.app.LifecycleCheckCallbacks;
import app.scan.CameraFragment;
import io.sentry.connection.LockedDownException;
import io.sentry.connection.TooManyRequestsException;
import io.sentry.connection.AsyncConnection;
import io.sentry.environment.SentryEnvironment;
import io.sentry.event.Event;
import app.tasks2.BundleTask;
import app.ui.dispatch.TaggedDispatcher;
import androidx.core.view.ViewCompat;

public final class DeferredAction implements Runnable {
    // selects which action run() performs
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to.
     */
    public final Object payload;
    public final Object target;

    public DeferredAction(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Target comes before payload in this order, which UiTask kind 4 uses when it posts the camera
     * it opened as payload.
     */
    public DeferredAction(Object target, Object payload, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 4 with the behavior as target and the view as payload, so run() can keep settling
     * the drag and repost itself on that view.
     */
    public DeferredAction(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.kind = 4;
        this.target = behavior;
        this.payload = view;
    }

    /**
     * Used by kind 3. It reads the OnSuccessListener and calls it while holding the holder's lock,
     * so the null check and the call happen under the same lock. Only the task's result is passed,
     * not the Task.
     */
    private void notifyListener() {
        synchronized (((ListenerHolder) target).lock) {
            OnSuccessListener listener = (OnSuccessListener) ((ListenerHolder) target).listener;
            if (listener != null) {
                listener.onSuccess(((Task) payload).getResult());
            }
        }
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 11, including a negative one, falls to the default branch.
        switch (kind) {
            case 0:
                // The font callback is read from the RunnableAction when the action runs, so if no
                // callback is set by then, the typeface held in target is not delivered.
                FontCallback listener = (FontCallback) ((RunnableAction) payload).fontCallback;
                if (listener != null) {
                    listener.onFontRetrieved((Typeface) target);
                }
                return;
            case 1:
                ((Consumer) payload).accept(target);
                return;
            case 2:
                // Mirrors notifyListener, but passes the whole Task to an OnCompleteListener
                // instead of only its result.
                synchronized (((ListenerHolder) target).lock) {
                    OnCompleteListener callback = (OnCompleteListener) ((ListenerHolder) target).listener;
                    if (callback != null) {
                        callback.onComplete((Task) payload);
                    }
                }
                return;
            case 3:
                notifyListener();
                return;
            case 4:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
                ViewDragHelper dragHelper = behavior.viewDragHelper;
                // While continueSettling returns true, the action posts itself again for the next
                // animation frame on the view in payload. The loop ends once it returns false or
                // no drag helper exists.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap viewRegistry = ViewCompat.viewRegistry;
                    ((View) payload).postOnAnimation(this);
                }
                return;
            case 5:
                // Payload is a String here, given to a BundleTask together with a TaggedDispatcher
                // tagged 12 that wraps this action. The vibration lasts 100 ms, and the overlay is
                // shown before the task starts.
                CameraFragment fragment = (CameraFragment) target;
                fragment.vibrator.vibrate(100L);
                fragment.overlayView.setVisibility(View.VISIBLE);
                TaggedDispatcher dispatcher = new TaggedDispatcher(12, this);
                ApiClient client = TrustConceptApp.config;
                new BundleTask((String) payload, dispatcher, 0).execute(new Void[0]);
                return;
            case 6:
                // Posted by UiTask kind 4 through cameraView.post. task.arg is the camera id that
                // was tried, and payload is the opened Camera or null.
                UiTask task = (UiTask) target;
                CameraView cameraView = (CameraView) task.source;
                Camera camera = (Camera) payload;
                // If b is false, a camera that did open is released and never stored in f.
                if (!cameraView.b) {
                    if (camera != null) {
                        camera.release();
                        return;
                    }
                    return;
                } else {
                    int cameraId = task.arg;
                    if (camera == null) {
                        CameraListener cameraListener = cameraView.d;
                        // h counts consecutive null results. Below 3 it clears b, calls openAsync with the
                        // same id and increments h. The result after that calls
                        // onCameraUnavailable instead. If the listener is null or a camera is
                        // already held, nothing happens.
                        if (cameraListener != null && cameraView.f == null) {
                            // Starting from h at 0, three retries run (at h 0, 1 and 2). The
                            // fourth null result in a row, with h at 3, reports the camera as
                            // unavailable.
                            if (cameraView.h < 3) {
                                cameraView.b = false;
                                cameraView.openAsync(cameraId);
                                cameraView.h++;
                                return;
                            } else {
                                ((RunnableAction) cameraListener).onCameraUnavailable();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        // A successful open resets the count, so later failures get three fresh
                        // retries. Storing the camera in f also makes the null branch skip any
                        // further retry.
                        cameraView.h = 0;
                        cameraView.f = camera;
                        cameraView.f.setErrorCallback(new CameraErrorHandler(cameraView));
                        Context context = cameraView.getContext();
                        // Without a context it calls close() and skips the rotation and remaining
                        // setup, which all need the context.
                        if (context == null) {
                            cameraView.close();
                            return;
                        }
                        // When c is set, a RotationListener is built from the default display and
                        // its current rotation, then enabled.
                        if (cameraView.c) {
                            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            Display display = windowManager.getDefaultDisplay();
                            int rotation = display.getRotation();
                            cameraView.g = new RotationListener(cameraView, context, rotation, display, cameraId);
                            cameraView.g.enable();
                        }
                        cameraView.frameOrientation = CameraView.getRelativeCameraOrientation(context, cameraId);
                        // Camera parameters are applied only when i is positive; otherwise setup
                        // ends after the orientation is computed.
                        if (cameraView.i > 0) {
                            cameraView.setCameraParameters(context);
                            return;
                        }
                        return;
                    }
                }
            case 7:
                // Sends one Sentry event through the async connection's underlying connection.
                // Lockdown, rate-limit and runtime failures during the send are logged, and run()
                // returns normally.
                Event event = (Event) payload;
                SentryEnvironment.startManagingThread();
                // This check runs before the send, so a missing adapter throws an
                // IllegalStateException out of run().
                if (DiagnosticContext.adapter == null) {
                    throw new IllegalStateException("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                }
                // The context is cleared both before the send and in finally, which brackets the
                // send the same way whether it succeeds or fails.
                DiagnosticContext.clear();
                try {
                    ((AsyncConnection) target).actualConnection.send(event);
                    return;
                } catch (LockedDownException | TooManyRequestsException e) {
                    AsyncConnection.logger.logMessage("Dropping an Event due to lockdown: " + event);
                } catch (RuntimeException e) {
                    AsyncConnection.logger.logError("An exception occurred while sending the event to Sentry.", e);
                } finally {
                    DiagnosticContext.clear();
                    SentryEnvironment.stopManagingThread();
                }
                return;
            case 8:
                // If the manager has no connection stored under this client's API key, the result
                // is dropped without any callback.
                ClientConnection clientConnection = (ClientConnection) target;
                ApiConnection apiClient = (ApiConnection) clientConnection.manager.connections.get(clientConnection.apiKey);
                if (apiClient != null) {
                    ConnectionResult result = (ConnectionResult) payload;
                    // Code 0 means success. Any other result goes straight to onConnectionFailed
                    // with the result unchanged.
                    if (result.code == 0) {
                        // connected is set before the sign-in check. Case 9 connects only if
                        // connected is true, and this case connects only if an accessor is stored.
                        // Whichever arrives second makes the single getRemoteService call.
                        clientConnection.connected = true;
                        Api.Client manager = clientConnection.client;
                        // A client that needs sign-in connects only once an accessor is stored. A
                        // client that does not connects at once, with no accessor and
                        // connectionless scopes.
                        if (manager.requiresSignIn()) {
                            IAccountAccessor accessor;
                            if (clientConnection.connected && (accessor = clientConnection.accessor) != null) {
                                manager.getRemoteService(accessor, clientConnection.scopes);
                                return;
                            }
                            return;
                        }
                        try {
                            manager.getRemoteService(null, manager.getScopesForConnectionlessNonSignIn());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            manager.disconnect("Failed to get service from broker.");
                            apiClient.onConnectionFailed(new ConnectionResult(10), null);
                            return;
                        }
                    }
                    apiClient.onConnectionFailed(result, null);
                    return;
                }
                return;
            case 9:
                // Handles a sign-in response. A failure in the sign-in status or in the
                // account-resolution status is passed to the callbacks, and the sign-in client is
                // disconnected on the success path and on both failure paths.
                SignInResponse info = (SignInResponse) payload;
                ConnectionResult result2 = info.status;
                boolean success = result2.code == 0;
                SignInCoordinator worker = (SignInCoordinator) target;
                if (!success) {
                    worker.callbacks.handleSignInFailure(result2);
                } else {
                    ResolveAccountResponse response = info.accountResponse;
                    Preconditions.checkNotNull(response);
                    ConnectionResult account = response.status;
                    if (account.code != 0) {
                        String valueOf = String.valueOf(account);
                        Exception exception = new Exception();
                        // The new Exception only supplies a stack trace to the log.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + valueOf, exception);
                        worker.callbacks.handleSignInFailure(account);
                        worker.signInClient.disconnect();
                        return;
                    } else {
                        ClientConnection clientConnection3 = worker.callbacks;
                        IBinder binder = response.accessorBinder;
                        IAccountAccessor signInAccessor = null;
                        // queryLocalInterface returns the local IAccountAccessor when the binder
                        // lives in this process; otherwise the binder is wrapped in a proxy. A
                        // null binder leaves the accessor null.
                        if (binder != null) {
                            int stubMarker = IAccountAccessor.Stub.marker;
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (queryLocalInterface instanceof IAccountAccessor) {
                                signInAccessor = (IAccountAccessor) queryLocalInterface;
                            } else {
                                signInAccessor = new AccountAccessorProxy(binder);
                            }
                        }
                        clientConnection3.getClass();
                        Set scopes;
                        // A missing accessor or missing coordinator scopes is reported as failure
                        // code 4. Otherwise both are stored, so case 8 can use them if the
                        // connection is not up yet.
                        if (signInAccessor == null || (scopes = worker.scopes) == null) {
                            Exception exception2 = new Exception();
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", exception2);
                            clientConnection3.handleSignInFailure(new ConnectionResult(4));
                        } else {
                            clientConnection3.accessor = signInAccessor;
                            clientConnection3.scopes = scopes;
                            if (clientConnection3.connected) {
                                clientConnection3.client.getRemoteService(signInAccessor, scopes);
                            }
                        }
                    }
                }
                // Reached after both a failed sign-in and a successful one, so the sign-in client
                // is released once the response is handled.
                worker.signInClient.disconnect();
                return;
            // Stores target as the activity of the lifecycle callbacks held in payload.
            case 10:
                ((LifecycleCheckCallbacks) payload).mActivity = target;
                return;
            // Removes the callbacks in target from the Application in payload.
            case 11:
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) target);
                return;
            // Invokes the stored reflective stop method on payload, passing target and false. The
            // three-parameter form, which also takes a reason string, is preferred, and the
            // two-parameter form is used when the three-parameter method is null.
            default:
                try {
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(payload, target, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(payload, target, false);
                    }
                    return;
                } catch (RuntimeException e2) {
                    Class<?> exClass = e2.getClass();
                    if (exClass != RuntimeException.class) {
                        return;
                    }
                    String message = e2.getMessage();
                    if (message != null) {
                        if (!message.startsWith("Unable to stop")) {
                            return;
                        }
                    } else {
                        return;
                    }
                    throw e2;
                } catch (Throwable e3) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e3);
                    return;
                }
        }
    }
}
