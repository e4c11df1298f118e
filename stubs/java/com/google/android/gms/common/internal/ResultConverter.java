// Stand-in for Play services' PendingResultUtil.ResultConverter (top-level here) of a call that
// answers no value (to a Void task).
package com.google.android.gms.common.internal;

public final class ResultConverter {
    public final Object convert(Object result) {
        return null;
    }
}
