// Stand-in for Sentry's LockedDownException.
package io.sentry.connection;

public class LockedDownException extends RuntimeException {
}
