// Stand-in for appcompat's WindowDecorActionBar: the app's theme has none, so nothing creates it.
package androidx.appcompat.app;

public final class WindowDecorActionBar extends android.support.v4.media.session.a_2 {
}
