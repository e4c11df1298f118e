// Stand-in for Play Core's connection to the Play store service: requests run on the main looper.
package com.google.android.play.core.internal;

import android.os.Handler;
import android.os.Looper;

public class ServiceConnector {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
