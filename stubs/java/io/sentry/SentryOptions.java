// Stand-in for Sentry's SentryOptions: the parsed DSN and the client factory.
package io.sentry;

import android.net.Uri;

public final class SentryOptions {
    public final Uri dsn;
    public io.sentry.android.AndroidSentryClientFactory sentryClientFactory;

    private SentryOptions(Uri dsn) {
        this.dsn = dsn;
    }

    public static SentryOptions defaults(String dsn) {
        return new SentryOptions(Uri.parse(dsn));
    }
}
