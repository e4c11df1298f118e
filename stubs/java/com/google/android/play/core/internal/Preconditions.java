// Stand-in for Play Core's precondition helper: checkNotNull.
package com.google.android.play.core.internal;

public final class Preconditions {
    public static Object checkNotNull(Object value, String message) {
        return java.util.Objects.requireNonNull(value, message);
    }
}
