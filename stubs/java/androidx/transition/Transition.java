// Stand-in for androidx.transition.Transition: a transition without animators, so a run starts
// and ends at once and tells its listeners so.
package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Transition implements Cloneable {
    public ArrayList<TransitionListenerAdapter> listeners = new ArrayList<>();

    @Override
    public Transition clone() {
        try {
            Transition clone = (Transition) super.clone();
            clone.listeners = new ArrayList<>();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records nothing, unlike androidx, which captures values from the views under the scene root.
     */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
    }

    /**
     * Pauses nothing, since there are no animators.
     */
    public void pause(View sceneRoot) {
    }

    public void addListener(TransitionListenerAdapter listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListenerAdapter listener) {
        listeners.remove(listener);
    }

    public void start() {
        for (TransitionListenerAdapter listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
    }

    public void end() {
        for (TransitionListenerAdapter listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    public void runAnimators() {
        start();
        end();
    }
}
