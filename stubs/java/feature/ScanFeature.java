// Stand-in for a library feature callback: only the members this app calls.
package feature;

public interface ScanFeature {
    boolean canHandle(ScanItem item);

    void onStateChanged(ScanItem item, boolean canHandle);
}
