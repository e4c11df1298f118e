/*
 * Per-packaging summary of bundles and stamps shipped, plus a bundle id list that
 * PackProcess.updateItems fills and caps at ten. The counts are fixed at construction, while
 * bundleIds starts empty and changes in place.
 */
package app.order;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

public abstract class PackagingBundleSummary {

    public final String packagingUnitId;
    public final int bundlesShipped;
    public final int stampsShipped;

    public final ArrayList bundleIds;

    public PackagingBundleSummary(String packagingUnitId, int bundlesShipped, int stampsShipped) {
        this.packagingUnitId = packagingUnitId;
        this.bundlesShipped = bundlesShipped;
        this.stampsShipped = stampsShipped;
        bundleIds = new ArrayList();
    }

    public final String toString() {
        // toString is final, so every subclass shares this format, including the bundle id list.
        return String.format(
                Locale.getDefault(),
                "%s[%s=%s, %s=%d, %s=%d, %s=%s]",
                PackagingBundleSummary.class.getSimpleName(),
                "packagingUnitId", packagingUnitId, "bundlesShipped", bundlesShipped, "stampShipped", stampsShipped, "bundleIDs", "[" + TextUtils.join(", ", bundleIds) + "]"
        );
    }
}
