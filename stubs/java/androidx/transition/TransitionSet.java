// Stand-in for androidx.transition.TransitionSet: children run together, the set ends when the
// last running child ends (TransitionSetListener kind 1 counts them).
package androidx.transition;

import android.view.ViewGroup;

import java.util.ArrayList;

import app.transition.TransitionSetListener;

public class TransitionSet extends Transition {
    public ArrayList<Transition> transitions = new ArrayList<>();
    public boolean playTogether = true;
    public boolean started;
    public int changeFlags;
    public int runningCount;

    public void addTransition(Transition transition) {
        transitions.add(transition);
    }

    @Override
    public TransitionSet clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        for (Transition child : transitions) {
            clone.transitions.add(child.clone());
        }
        return clone;
    }

    @Override
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        for (Transition child : transitions) {
            child.captureValues(sceneRoot, start);
        }
    }

    @Override
    public void runAnimators() {
        if (transitions.isEmpty()) {
            start();
            end();
            return;
        }
        runningCount = transitions.size();
        for (Transition child : transitions) {
            TransitionSetListener listener = new TransitionSetListener();
            listener.transition = this;
            child.addListener(listener);
        }
        // Starts every child at once even when playTogether is false, unlike androidx, which then
        // runs them one after another.
        for (Transition child : new ArrayList<>(transitions)) {
            child.runAnimators();
        }
    }
}
