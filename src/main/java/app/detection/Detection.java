/*
 * Immutable record of one detection; the box is kept as passed in, and score is not range-checked.
 */
package app.detection;

import android.graphics.RectF;

/**
 * One object found by the detector: its label (1 top strip, 2 data strip), score and box in the
 * detector's input space.
 */
public final class Detection {
    public final int label;
    public final float score;
    public final RectF box;

    public Detection(int label, float score, RectF box) {
        this.label = label;
        this.score = score;
        this.box = box;
    }
}
