// Stand-in for Sentry's Connection.
package io.sentry.connection;

import io.sentry.event.Event;

public interface Connection {
    void send(Event event);
}
