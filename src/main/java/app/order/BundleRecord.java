/*
 * Immutable record of one bundle added to a packaging: the bundle id, the packaging unit name, and
 * the ids of the packaging unit and item it went to. PackProcess.updateItems matches the last two
 * ids against its items to attach the bundle id there.
 */
package app.order;

import util.Utils;

public final class BundleRecord {

    public final String packagingUnitName;
    public final String addedToPackagingUnitId;
    public final String addedToItemId;
    public final String bundleId;

    public BundleRecord(String bundleId, String packagingUnitName, String addedToPackagingUnitId, String addedToItemId) {
        this.bundleId = bundleId;
        this.packagingUnitName = packagingUnitName;
        this.addedToPackagingUnitId = addedToPackagingUnitId;
        this.addedToItemId = addedToItemId;
    }

    @Override
    public final String toString() {
        // Only the unit name is null-checked here; StringBuilder itself writes "null" for the
        // other string fields when they are null.
        StringBuilder sb = new StringBuilder().append(BundleRecord.class.getSimpleName()).append("[ bundleId=").append(bundleId)
                .append(", packageUnitName=");
        return Utils.concat(sb.append(packagingUnitName == null ? "null" : packagingUnitName)
                .append(", addedToPackageUnitId=").append(addedToPackagingUnitId)
                .append(", addedToItemId="), addedToItemId, " ]");
    }
}
