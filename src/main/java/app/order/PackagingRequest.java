/*
 * Adds nothing to PackagingBundleSummary; the reported counts go straight to its constructor in
 * the same order.
 */
package app.order;

/**
 * Packaging of a refund item: the bundles and stamps reported in one packaging unit.
 */
public final class PackagingRequest extends PackagingBundleSummary {

    public PackagingRequest(String packagingUnitId, int bundles, int amountOfStamps) {
        super(packagingUnitId, bundles, amountOfStamps);
    }
}
