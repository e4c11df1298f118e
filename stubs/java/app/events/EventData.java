// Stand-in for the error-report client's event data: only the members this app calls.
package app.events;

public class EventData {
    public String value;
    public int type;
}
