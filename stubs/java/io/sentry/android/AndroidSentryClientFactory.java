// Stand-in for Sentry's AndroidSentryClientFactory: ctx = the context it reports from.
package io.sentry.android;

import android.content.Context;

public final class AndroidSentryClientFactory {
    public final io.sentry.config.Lookup lookup;
    public Context ctx;

    public AndroidSentryClientFactory(io.sentry.config.Lookup lookup) {
        this.lookup = lookup;
    }
}
