// Stand-in for Kotlin's IntRange: first..last with step 1.
package app.ranges;

public class IntRange extends IntProgression {
    /**
     * Any step is taken here, while Kotlin's IntRange always has step 1.
     */
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
