// Stand-in for appcompat's WindowDecorActionBar: the app's theme has none, so nothing creates it.
package androidx.appcompat.app;

public final class WindowDecorActionBar extends androidx.appcompat.app.ActionBar {
}
