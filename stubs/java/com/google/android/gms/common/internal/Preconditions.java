// Stand-in for Play services' Preconditions: only the members this app calls.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static Object checkNotNull(Object reference, String message) {
        return java.util.Objects.requireNonNull(reference, message);
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
