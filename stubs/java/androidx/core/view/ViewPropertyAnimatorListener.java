// Stand-in for androidx.core.view.ViewPropertyAnimatorListener: only the members this app calls.
package androidx.core.view;

public interface ViewPropertyAnimatorListener {
    void onAnimationStart();
    void onAnimationEnd();
    void onAnimationCancel();
}
