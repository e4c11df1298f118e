// Stand-in for Sentry's AsyncConnection: actualConnection sends; logger reports what was dropped.
package io.sentry.connection;

import android.util.Log;

public class AsyncConnection {
    public static final class Logger {
        public void logMessage(String message) {
            Log.w("AsyncConnection", message);
        }

        public void logError(String message, Throwable error) {
            Log.e("AsyncConnection", message, error);
        }
    }

    public static final Logger logger = new Logger();
    public final Connection actualConnection;

    public AsyncConnection(Connection actualConnection) {
        this.actualConnection = actualConnection;
    }
}
