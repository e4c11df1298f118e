// Stand-in for androidx.transition's TransitionListenerAdapter.
package app.transition;

public abstract class TransitionListener {
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
