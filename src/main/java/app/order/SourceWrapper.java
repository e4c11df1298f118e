/*
 * Immutable holder that keeps a reference to the Source passed in.
 */
package app.order;

import source.Source;

/**
 * Owner of a kind 1 registration: the source it was built on.
 */
public final class SourceWrapper {

    public final Source source;

    public SourceWrapper(Source source) {
        this.source = source;
    }
}
