// Stand-in for androidx.transition.Fade (mode 1 = in, 2 = out).
package androidx.transition;

public class Fade extends Transition {
    public final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }
}
