// Stand-in for Play Core's dependency-injection module that provides the context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
