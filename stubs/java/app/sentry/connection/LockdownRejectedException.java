// Stand-in for Sentry's TooManyRequestsException-style lockdown rejection.
package app.sentry.connection;

public class LockdownRejectedException extends RuntimeException {
}
