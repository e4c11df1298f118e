// Stand-in for Play services' GoogleApi.Settings (top-level here): the exception mapper and the
// looper of callbacks.
package com.google.android.gms.common.api;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public final class Settings {
    public final ApiExceptionMapper mapper;
    public final Looper looper;

    public Settings(ApiExceptionMapper mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
