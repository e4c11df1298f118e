// Stand-in for androidx.transition.ChangeBounds.
package androidx.transition;

public class ChangeBounds extends Transition {
}
