// Stand-in for the item a ScanFeature is asked about.
package feature;

public class ScanItem {
}
