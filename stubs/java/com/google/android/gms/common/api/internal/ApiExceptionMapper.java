// Stand-in for Play services' ApiExceptionMapper; the int selects its kind.
package com.google.android.gms.common.api.internal;

public final class ApiExceptionMapper {
    public final int kind;

    public ApiExceptionMapper(int kind) {
        this.kind = kind;
    }
}
