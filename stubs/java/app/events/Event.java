// Stand-in for the error-report client's event: only the members this app calls.
package app.events;

public class Event {
    public final EventData data = new EventData();
}
