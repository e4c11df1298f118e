// Stand-in for Sentry's Lookup of settings: getDefault() = the default one.
package io.sentry.config;

public final class Lookup {
    private static final Lookup DEFAULT = new Lookup();

    public static Lookup getDefault() {
        return DEFAULT;
    }
}
