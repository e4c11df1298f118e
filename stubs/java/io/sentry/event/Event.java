// Stand-in for Sentry's Event.
package io.sentry.event;

public class Event {
}
