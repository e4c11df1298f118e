// Stand-in for an obfuscated merged class: appcompat's ActionBar (S = setDisplayHomeAsUpEnabled,
// T = setHomeButtonEnabled, E = onDestroy, X/Y = setSubtitle) with the static geometry and debug
// helpers that share its name (e = angle, f = distance, h = point at angle and length, g = line
// intersection, i = point turned about a centre, w/x = RenderScript bitcode, d = short tag).
package android.support.v4.media.session;

import android.graphics.PointF;

public abstract class a_2 {
    public static double e(PointF from, PointF to) {
        return Math.atan2(to.y - from.y, to.x - from.x);
    }

    public static float f(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    public static PointF h(PointF from, double angle, float length) {
        return new PointF((float) (from.x + Math.cos(angle) * length), (float) (from.y + Math.sin(angle) * length));
    }

    // g: where the line through p1 and p2 meets the line through p3 and p4, written to out;
    // parallel lines have no such point.
    public static void g(PointF p1, PointF p2, PointF p3, PointF p4, PointF out) {
        float d = (p1.x - p2.x) * (p3.y - p4.y) - (p1.y - p2.y) * (p3.x - p4.x);
        if (d == 0.0f) {
            throw new IllegalArgumentException("Lines are parallel");
        }
        float a = p1.x * p2.y - p1.y * p2.x;
        float b = p3.x * p4.y - p3.y * p4.x;
        out.set((a * (p3.x - p4.x) - (p1.x - p2.x) * b) / d, (a * (p3.y - p4.y) - (p1.y - p2.y) * b) / d);
    }

    // i: the point turned about center by angle (radians).
    public static PointF i(PointF point, PointF center, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        return new PointF((float) (center.x + dx * cos - dy * sin), (float) (center.y + dx * sin + dy * cos));
    }

    // w, x: the threshold kernel's 32- and 64-bit RenderScript bitcode. The bitcode cannot be had;
    // these are placeholders of its length, which the RenderScript stand-in does not run.
    public static byte[] w() {
        return new byte[1932];
    }

    public static byte[] x() {
        return new byte[1872];
    }

    public static void d(Object object, StringBuilder builder) {
        String name = object.getClass().getSimpleName();
        builder.append(name.isEmpty() ? object.getClass().getName() : name);
        builder.append('{').append(Integer.toHexString(System.identityHashCode(object)));
    }

    public void S(boolean enabled) {
    }

    public void T() {
    }

    public void E() {
    }

    public void X(int resId) {
    }

    public void Y(CharSequence subtitle) {
    }

    /** Material's TextAppearanceFontCallback, under the same name: G = font failed, H = font retrieved. */
    public void G(int reason) {
    }

    public void H(android.graphics.Typeface typeface, boolean fontResolvedSynchronously) {
    }
}
