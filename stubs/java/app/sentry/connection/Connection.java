// Stand-in for Sentry's Connection.
package app.sentry.connection;

import app.sentry.event.SentryEvent;

public interface Connection {
    void send(SentryEvent event);
}
