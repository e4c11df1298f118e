// Stand-in for Sentry's SentryEnvironment: counts the threads inside Sentry's own code.
package app.sentry.environment;

public final class ManagedThreads {
    public static final ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 0);

    public static void begin() {
        depth.set(depth.get() + 1);
    }

    public static void end() {
        depth.set(depth.get() - 1);
    }
}
