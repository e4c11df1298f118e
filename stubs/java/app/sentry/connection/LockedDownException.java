// Stand-in for Sentry's LockedDownException.
package app.sentry.connection;

public class LockedDownException extends RuntimeException {
}
