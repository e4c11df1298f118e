// Stand-in for androidx.core's ViewPropertyAnimatorListener: only the members this app calls.
package viewcompat;

public interface AnimationListener {
    void onAnimationStart();
    void onAnimationEnd();
    void onAnimationCancel();
}
