/*
 * Ties whether a SavedStateRegistry may save to its owner's lifecycle: saving becomes allowed at
 * ON_START and is forbidden again at ON_STOP, while every other event leaves the flag as it is. It
 * has an effect only once added as an observer of that lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class StartStopObserver implements LifecycleEventObserver {

    public final SavedStateRegistry registry;

    public StartStopObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry registry = this.registry;
        if (event == Lifecycle.Event.ON_START) {
            registry.savingAllowed = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.savingAllowed = false;
        }
    }
}
