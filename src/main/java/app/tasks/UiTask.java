/*
 * Runs one of six UI-side actions chosen by kind: deliver a font failure, show a toast, notify
 * emoji init callbacks, smooth-scroll a calendar list, open a camera, or report a suspended
 * connection. Kind 4 forms the first half of the camera open cycle. It tries Camera.open with the
 * id in arg and posts a DeferredAction of kind 6, which stores, releases or retries based on the
 * result.
 */
package app.tasks;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.markusfisch.android.cameraview.widget.CameraView;

import java.util.ArrayList;
import java.util.List;

import app.action.RunnableAction;
import androidx.core.content.res.FontCallback;
import com.google.android.gms.common.api.internal.ApiConnection;
import androidx.recyclerview.widget.LayoutManager;
import app.scan.BaseScanFragment;
import androidx.core.util.Preconditions;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Runs one of several UI-side actions chosen by kind. The meaning of arg depends on kind: the
 * value passed to onFontRetrievalFailed, a scroll position, a camera id, or a suspension cause.
 */
public final class UiTask implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final Object source;
    public final int arg;

    public UiTask(int arg, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.arg = arg;
    }

    /**
     * Builds kind 1, which shows the camera-unavailable toast on the given fragment.
     */
    public UiTask(BaseScanFragment task) {
        kind = 1;
        source = task;
        // string resource id of the toast text
        arg = R.string.msg_camera_unavailable;
    }

    /**
     * Copies the list, so later changes to the caller's list do not change which callbacks run;
     * only resultCode 1 leads to onInitialized calls.
     */
    public UiTask(List list, int resultCode, Throwable throwable) {
        kind = 2;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        source = new ArrayList(list);
        arg = resultCode;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FontCallback callback = (FontCallback) ((RunnableAction) source).fontCallback;
                if (callback != null) {
                    callback.onFontRetrievalFailed(arg);
                }
                return;

            case 1:
                BaseScanFragment resolveTask = (BaseScanFragment) source;
                Toast toast = resolveTask.toast;
                // The previous toast is cancelled first, so repeated calls replace the message
                // instead of queuing several toasts.
                if (toast != null) {
                    toast.cancel();
                }
                resolveTask.toast = Toast.makeText(resolveTask.getContext(), arg, Toast.LENGTH_SHORT);
                resolveTask.toast.show();
                return;

            case 2:
                ArrayList items = (ArrayList) source;
                int size = items.size();
                int i = 0;
                // For any code other than 1, no callback is notified; the loop only calls getClass
                // on each entry, which throws a NullPointerException on a null one.
                if (arg != 1) {
                    for (; i < size; i++) {
                        ((EmojiCompat.InitCallback) items.get(i)).getClass();
                    }
                    return;
                }
                while (i < size) {
                    ((EmojiCompat.InitCallback) items.get(i)).onInitialized();
                    i++;
                }
                return;

            case 3:
                RecyclerView recycler = ((com.google.android.material.datepicker.MaterialCalendar) source).recyclerView;
                // Nothing scrolls while u is set. Without a layout manager, an error is logged
                // instead.
                if (!recycler.u) {
                    LayoutManager layoutManager = recycler.mLayout;
                    if (layoutManager == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    }
                    layoutManager.smoothScrollToPosition(recycler, arg);
                }
                return;

            case 4:
                CameraView cameraView = (CameraView) source;
                // Opens only while the view holds no camera. A failed Camera.open leaves camera
                // null, which kind 6 counts toward its three retries.
                if (cameraView.f == null) {
                    Camera camera = null;
                    try {
                        camera = Camera.open(arg);
                    } catch (RuntimeException e) {
                        // a null camera is handled by the posted action
                    }
                    // This task is passed as target, so kind 6 can read the camera id from arg and
                    // start the open again with the same id.
                    cameraView.post(new DeferredAction(this, camera, 6, false));
                }
                return;

            default:
                ((ApiConnection) source).onConnectionSuspended(arg);
                return;
        }
    }
}
