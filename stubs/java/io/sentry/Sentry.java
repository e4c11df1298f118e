// Stand-in for Sentry (with the SentryClient it stores): init keeps the options, the context holds
// tags, and events are kept in memory. Nothing is sent anywhere.
package io.sentry;

import app.ui.dispatch.TaggedDispatcher;

import java.util.ArrayList;

public final class Sentry {
    public static final StoredClientHolder storedClient = new StoredClientHolder();
    public final io.sentry.context.ContextManager contextManager = new TaggedDispatcher();
    public final ArrayList<Object> events = new ArrayList<>();
    public SentryOptions options;

    public static Sentry getStoredClient() {
        if (storedClient.hub == null) {
            storedClient.hub = new Sentry();
        }
        return storedClient.hub;
    }

    public static void init(SentryOptions options) {
        getStoredClient().options = options;
    }
}
