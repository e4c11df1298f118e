// Stand-in for the error-report client: keeps the events it is sent in memory, sends nothing.
package app.tracking;

import app.events.Event;

import java.util.ArrayList;
import java.util.List;

public class TrackerClient {
    public final List<Event> events = new ArrayList<>();

    public synchronized void send(Event event) {
        events.add(event);
    }
}
