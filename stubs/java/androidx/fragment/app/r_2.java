// Stand-in for androidx's ComponentActivity/FragmentActivity under its obfuscated name: the lifecycle,
// the saved-state registry, context listeners and the fragment manager (u()), which it moves along
// with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.lifecycle.StateOwner;
import app.lifecycle.StateRegistry;

import androidx.appcompat.app.ContextReadyListener;

import java.util.ArrayList;

public class r_2 extends Activity implements StateOwner, androidx.lifecycle.s_2 {
    /** Holds the saved-state registry. */
    public static final class SavedStateController {
        public final Object registry = new StateRegistry();
    }

    public final SavedStateController savedStateController = new SavedStateController();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ArrayList<ContextReadyListener> contextListeners = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public final void addContextAvailableListener(ContextReadyListener listener) {
        contextListeners.add(listener);
    }

    public final FragmentManager u() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager((FragmentActivity) this);
        }
        return fragmentManager;
    }

    public final FragmentManager getSupportFragmentManager() {
        return u();
    }

    private void move(Lifecycle.Event event) {
        lifecycle.handleLifecycleEvent(event);
        u().dispatch(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextReadyListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        move(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        move(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        move(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        move(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        move(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        u().onPermissionsResult(permissions, grantResults);
    }
}
