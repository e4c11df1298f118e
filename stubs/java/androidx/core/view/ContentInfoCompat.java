// Stand-in for androidx.core.view.ContentInfoCompat: holds the built content.
package androidx.core.view;

public final class ContentInfoCompat {
    public final t0.i_2 compat;

    public ContentInfoCompat(t0.i_2 compat) {
        this.compat = compat;
    }
}
