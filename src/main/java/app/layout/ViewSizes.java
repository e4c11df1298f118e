/*
 * Mutable width and height pair; kind is set once and not read by this class.
 */
package app.layout;

/**
 * A width and height in pixels, filled in by the scan fragments' setCropSize.
 */
public final class ViewSizes {
    public final int kind;
    public int width;
    public int height;

    public ViewSizes(int kind) {
        this.kind = kind;
    }
}
