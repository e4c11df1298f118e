// Stand-in for appcompat's WindowDecorActionBar: the app's theme has none, so nothing creates it.
package appcompat;

public final class DecorActionBar extends androidx.appcompat.app.ActionBar {
}
