// Stand-in for Sentry's AsyncConnection: delegate sends; logger reports what was dropped.
package app.sentry.connection;

import android.util.Log;

public class QueuedConnection {
    public static final class Logger {
        public void logMessage(String message) {
            Log.w("AsyncConnection", message);
        }

        public void logError(String message, Throwable error) {
            Log.e("AsyncConnection", message, error);
        }
    }

    public static final Logger logger = new Logger();
    public final Connection delegate;

    public QueuedConnection(Connection delegate) {
        this.delegate = delegate;
    }
}
