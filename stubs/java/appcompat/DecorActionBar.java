// Stand-in for appcompat's WindowDecorActionBar: the app's theme has none, so nothing creates it.
package appcompat;

public final class DecorActionBar extends android.support.v4.media.session.a_2 {
}
