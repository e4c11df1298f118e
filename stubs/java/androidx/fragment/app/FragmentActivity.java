// Stand-in for androidx's ComponentActivity/FragmentActivity: the lifecycle,
// the saved-state registry, context listeners and the fragment manager, which it moves along
// with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.SavedStateRegistry;

import androidx.appcompat.app.ContextReadyListener;

import java.util.ArrayList;

public class FragmentActivity extends Activity implements SavedStateRegistryOwner {
    /** Holds the saved-state registry. */
    public static final class SavedStateController {
        public final Object registry = new SavedStateRegistry();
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
        // A listener added after onCreate is never called, unlike the library, which calls it at
        // once when the context is already available.
        contextListeners.add(listener);
    }

    public final FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    private void move(Lifecycle.Event event) {
        lifecycle.handleLifecycleEvent(event);
        getSupportFragmentManager().dispatch(event);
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
        getSupportFragmentManager().onPermissionsResult(permissions, grantResults);
    }
}
