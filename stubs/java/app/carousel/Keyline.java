// Stand-in for Material's KeylineState.Keyline.
package app.carousel;

public final class Keyline {
}
