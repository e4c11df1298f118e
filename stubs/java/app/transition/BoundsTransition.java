// Stand-in for androidx.transition.ChangeBounds.
package app.transition;

public class BoundsTransition extends Transition {
}
