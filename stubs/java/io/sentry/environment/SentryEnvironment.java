// Stand-in for Sentry's SentryEnvironment: counts the threads inside Sentry's own code.
package io.sentry.environment;

public final class SentryEnvironment {
    public static final ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 0);

    public static void startManagingThread() {
        depth.set(depth.get() + 1);
    }

    public static void stopManagingThread() {
        depth.set(depth.get() - 1);
    }
}
