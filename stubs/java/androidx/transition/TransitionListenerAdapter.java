// Stand-in for androidx.transition's TransitionListenerAdapter.
package androidx.transition;

public abstract class TransitionListenerAdapter {
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
