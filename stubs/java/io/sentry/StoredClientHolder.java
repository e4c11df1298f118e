// Stand-in for Sentry's stored state: the client (hub) that init installed.
package io.sentry;

public final class StoredClientHolder {
    public Sentry hub;
}
