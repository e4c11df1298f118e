// Stand-in for a library state object shared under a lock: only the members this app calls.
package sync;

public class ScanSyncState {
    public final Object lock = new Object();
}
