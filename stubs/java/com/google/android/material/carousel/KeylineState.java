// Stand-in for Material's KeylineState: only its nested Keyline.
package com.google.android.material.carousel;

public final class KeylineState {
    /** Stand-in for KeylineState.Keyline. */
    public static final class Keyline {
    }
}
