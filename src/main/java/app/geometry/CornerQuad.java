/*
 * Mutable set of four corner positions plus a drawing angle, used as start, target and current
 * state of the corner animation.
 */
package app.geometry;

import android.graphics.PointF;

/**
 * Four corner points and the angle, in degrees, at which the corner marks are drawn.
 */
public final class CornerQuad {
    public PointF topLeft = new PointF();
    public PointF topRight = new PointF();
    public PointF bottomLeft = new PointF();
    public PointF bottomRight = new PointF();
    public float angle;

    /**
     * Copies the values, so the two quads share no points.
     */
    public final void set(CornerQuad other) {
        // New PointF objects replace the fields instead of being written into, so a point taken
        // from this quad earlier keeps its old values.
        topLeft = new PointF(other.topLeft.x, other.topLeft.y);
        topRight = new PointF(other.topRight.x, other.topRight.y);
        bottomLeft = new PointF(other.bottomLeft.x, other.bottomLeft.y);
        bottomRight = new PointF(other.bottomRight.x, other.bottomRight.y);
        angle = other.angle;
    }
}
