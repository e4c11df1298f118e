// Stand-in for Sentry's TooManyRequestsException: the server refused the event (lockdown).
package io.sentry.connection;

public class TooManyRequestsException extends RuntimeException {
}
