// Stand-in for the static geometry helpers the scan screens use: angle, distance, the point at an
// angle and length, line intersection, and a point turned about a centre.
package app.geometry;

import android.graphics.PointF;

public final class GeometryUtils {
    public static double angle(PointF from, PointF to) {
        return Math.atan2(to.y - from.y, to.x - from.x);
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    public static PointF pointAt(PointF from, double angle, float length) {
        return new PointF((float) (from.x + Math.cos(angle) * length), (float) (from.y + Math.sin(angle) * length));
    }

    // Where the line through p1 and p2 meets the line through p3 and p4, written to out;
    // parallel lines have no such point.
    public static void intersection(PointF p1, PointF p2, PointF p3, PointF p4, PointF out) {
        float d = (p1.x - p2.x) * (p3.y - p4.y) - (p1.y - p2.y) * (p3.x - p4.x);
        if (d == 0.0f) {
            throw new IllegalArgumentException("Lines are parallel");
        }
        float a = p1.x * p2.y - p1.y * p2.x;
        float b = p3.x * p4.y - p3.y * p4.x;
        out.set((a * (p3.x - p4.x) - (p1.x - p2.x) * b) / d, (a * (p3.y - p4.y) - (p1.y - p2.y) * b) / d);
    }

    // The point turned about center by angle (radians).
    public static PointF rotate(PointF point, PointF center, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        return new PointF((float) (center.x + dx * cos - dy * sin), (float) (center.y + dx * sin + dy * cos));
    }
}
