// Stand-in for androidx.transition.Fade (mode 1 = in, 2 = out).
package app.transition;

public class StepRunnable extends Transition {
    public final int mode;

    public StepRunnable(int mode) {
        this.mode = mode;
    }
}
