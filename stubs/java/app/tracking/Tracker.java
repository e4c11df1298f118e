// Stand-in for the error-report client's entry point: only the members this app calls.
package app.tracking;

public final class Tracker {
    private static final TrackerClient client = new TrackerClient();

    public static TrackerClient getInstance() {
        return client;
    }
}
