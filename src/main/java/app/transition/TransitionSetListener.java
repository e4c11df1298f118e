/*
 * Transition listener with two modes chosen by the constructor. Kind 0 holds a transition and runs
 * its animators when the observed transition ends, then unsubscribes. Kind 1 treats the field as a
 * TransitionSet: a child start starts the set if it has not started, and each child end lowers its
 * running count, ending the set at zero.
 */
package app.transition;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

public final class TransitionSetListener extends TransitionListenerAdapter {

    public final int kind;
    public Transition transition;

    /**
     * transition is left null here and must be set to a TransitionSet before either callback runs.
     */
    public TransitionSetListener() {
        kind = 1;
    }

    public TransitionSetListener(Transition transition) {
        kind = 0;
        this.transition = transition;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (kind) {
            case 0:
                this.transition.runAnimators();
                transition.removeListener(this);
                break;
            default:
                TransitionSet set = (TransitionSet) this.transition;
                // Example: with runningCount 3, the third child end brings it to 0, clears started
                // and ends the set.
                --set.runningCount;
                if (set.runningCount == 0) {
                    set.started = false;
                    set.end();
                }
                transition.removeListener(this);
                break;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (kind) {
            case 1:
                TransitionSet set = (TransitionSet) this.transition;
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                break;
        }
    }
}
