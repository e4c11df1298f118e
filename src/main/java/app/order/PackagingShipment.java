/*
 * Keeps the requested counts itself and passes the shipped ones to PackagingBundleSummary.
 */
package app.order;

/**
 * Packaging of an order item: what was requested and what has been shipped in one packaging unit.
 */
public final class PackagingShipment extends PackagingBundleSummary {

    public final int bundlesRequested;
    public final int stampsRequested;

    public PackagingShipment(String packagingUnitId, int bundlesRequested, int bundlesShipped, int stampsRequested, int stampsShipped) {
        // Mind the argument order: 5 bundles requested and 3 shipped store 3 in the summary and 5
        // here.
        super(packagingUnitId, bundlesShipped, stampsShipped);
        this.bundlesRequested = bundlesRequested;
        this.stampsRequested = stampsRequested;
    }
}
