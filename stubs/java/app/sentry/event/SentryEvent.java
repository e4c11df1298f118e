// Stand-in for Sentry's Event.
package app.sentry.event;

public class SentryEvent {
}
