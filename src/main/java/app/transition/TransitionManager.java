/*
 * Starts delayed transitions on a view group. beginDelayedTransition pauses transitions already
 * running on the root, captures start values, clears the current-scene tag, and registers one
 * listener for attach-state and pre-draw events. Running transitions are kept in a per-thread map
 * held weakly through a ThreadLocal. sPendingTransitions stops a root from getting a second
 * delayed transition while one is pending. DEFAULT_TRANSITION runs a fade-out, a bounds change and
 * a fade-in, one after another.
 */
package app.transition;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.MultiListener;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import androidx.collection.ArrayMap;
import util.Utils;

import com.brivonix.android.taxstamp.montenegro.R;

public abstract class TransitionManager {

    public static final TransitionSet DEFAULT_TRANSITION;
    public static final ThreadLocal<WeakReference<ArrayMap>> sRunningTransitions;
    public static final ArrayList<ViewGroup> sPendingTransitions;

    static {
        TransitionSet defaultTransition = new TransitionSet();
        defaultTransition.transitions = new ArrayList<>();
        defaultTransition.playTogether = true;
        defaultTransition.started = false;
        defaultTransition.changeFlags = 0;
        // The final false makes the set sequential, so the three children added below run in
        // order.
        defaultTransition.playTogether = false;
        defaultTransition.addTransition(new Fade(2));
        defaultTransition.addTransition(new ChangeBounds());
        defaultTransition.addTransition(new Fade(1));
        DEFAULT_TRANSITION = defaultTransition;
        sRunningTransitions = new ThreadLocal<>();
        sPendingTransitions = new ArrayList<>();
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
        // Does nothing for a root that is already pending or that has not been laid out yet.
        if (!sPendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                transition = DEFAULT_TRANSITION;
            }
            // Works on a clone, leaving the passed or default instance free for reuse.
            Transition transitionClone = transition.clone();

            ArrayMap runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                Iterator it = currentTransitions.iterator();
                while (it.hasNext()) {
                    Transition runningTransition = (Transition) it.next();
                    // Every transition already running on this root is paused before the new one
                    // captures its start values.
                    runningTransition.pause(sceneRoot);
                }
            }
            // true marks these as start values.
            transitionClone.captureValues(sceneRoot, true);

            // Tag R.id.transition_current_scene holds the scene currently shown in the root
            Utils.checkTag(sceneRoot.getTag(R.id.transition_current_scene));
            sceneRoot.setTag(R.id.transition_current_scene, null);

            MultiListener ts = new MultiListener();
            ts.transition = transitionClone;
            ts.sceneRoot = sceneRoot;
            // The same listener object receives both the detach callback and the pre-draw
            // callback.
            sceneRoot.addOnAttachStateChangeListener(ts);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(ts);
        }
    }

    /**
     * Returns this thread's map. It creates and stores a new one when none was set or the old map
     * was garbage collected.
     */
    public static ArrayMap getRunningTransitions() {
        ArrayMap runningTransitions;
        WeakReference<ArrayMap> runningTransitionsWeakRef = sRunningTransitions.get();
        if (runningTransitionsWeakRef != null) {
            runningTransitions = runningTransitionsWeakRef.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        // Create map and set weak reference in ThreadLocal
        runningTransitions = new ArrayMap();
        // Only a weak reference is kept, so the map can be collected once no caller holds it, and
        // the next call then creates a fresh one.
        sRunningTransitions.set(new WeakReference<>(runningTransitions));
        return runningTransitions;
    }
}
