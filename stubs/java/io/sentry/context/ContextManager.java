// Stand-in for Sentry's ContextManager: getContext() = the current context.
package io.sentry.context;

public interface ContextManager {
    Context getContext();
}
