/*
 * Shared state for one packing process, either an order (type 0) or a return (type 1), built from
 * parsed JSON by the subclasses' fromJson. It holds the process's items together with the
 * packaging units, products and stamp types they reference, plus a list of added bundle records.
 * updateItems replaces the items and replays each added bundle onto the matching item packaging.
 * It keeps up to ten bundle ids per packaging and selects the packaging that received a given
 * bundle. Subclasses decide how counts are displayed.
 */
package app.order;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class PackProcess {

    public final List packagingUnits;
    public final List items;
    public final List products;
    public final List stampTypes;
    /**
     * Holds BundleRecord entries that updateItems replays onto the items; it starts empty.
     */
    public final ArrayList addedPackages;

    public final String id;
    public final String status;
    public final int sequenceNumber;

    /**
     * Can be:
     * 0 = Order
     * 1 = Return
     */
    public final int type;
    /**
     * The packaging that received the bundle passed to updateItems. It keeps its earlier value
     * when that bundle id is not found.
     */
    public PackagingBundleSummary selectedItem;

    public PackProcess(int type, int sequenceNumber, String id, String status, ArrayList items, ArrayList packagingUnit, ArrayList products, ArrayList stampTypes) {
        this.type = type;
        this.id = id;
        this.sequenceNumber = sequenceNumber;
        this.status = status;
        this.items = items;
        this.packagingUnits = packagingUnit;
        this.products = products;
        this.stampTypes = stampTypes;
        this.addedPackages = new ArrayList();
    }

    /**
     * Returns null for returns. For orders it returns the first item with stamps left to ship, or
     * the last item when all are fully shipped. An empty item list makes items.get(-1) throw
     * IndexOutOfBoundsException.
     */
    public final OrderItem findActiveItem() {
        if (type == 1) {
            return null;
        }
        List items = this.items;
        int size = items.size();
        for (int j = 0; j < size; j++) {
            OrderItem itemOrder = (OrderItem) items.get(j);
            if (itemOrder.amountToShip == 0) {
                continue;
            }
            return itemOrder;
        }
        return (OrderItem) items.get(size - 1);
    }

    /**
     * Linear scan that returns the first unit with this id, or null when none matches.
     */
    public final PackagingUnit findPackagingUnit(String packagingUnitId) {
        for (int i = 0; i < packagingUnits.size(); i++) {
            PackagingUnit packagingUnit = (PackagingUnit) packagingUnits.get(i);
            if (packagingUnit.id.equals(packagingUnitId)) {
                return packagingUnit;
            }
        }
        return null;
    }

    public final boolean isFinished() {
        String status = this.status;
        // && binds tighter than ||, so this reads: COMPLETED for any type, ACTIVATED for orders,
        // or ACCEPTED for returns. An order whose status is ACCEPTED is not finished.
        return status.equals("COMPLETED") || isOrder() && status.equals("ACTIVATED") || type == 1 && status.equals("ACCEPTED");
    }

    public final boolean isOrder() {
        return type == 0;
    }

    public abstract void setCountText(FragmentActivity context, TextView textView, int value);

    public final void updateItems(String bundleId, ArrayList itemList) {
        List items = this.items;
        // items is final, so it is refilled in place and anyone holding the list sees the new
        // contents.
        items.clear();
        items.addAll(itemList);

        ArrayList addedPackages = this.addedPackages;
        int length = addedPackages.size();

        // Each record is matched first by item id and then by packaging unit id. One record
        // therefore adds its bundle id to every packaging, on every item, that matches both.
        for (int i = 0; i < length; i++) {
            BundleRecord addedPackage = (BundleRecord) addedPackages.get(i);
            Iterator itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                BaseItem item = (BaseItem) itemIterator.next();
                if (!item.id.equals(addedPackage.addedToItemId)) {
                    continue;
                }
                Iterator packagingIterator = item.packagings.iterator();
                while (packagingIterator.hasNext()) {
                    PackagingBundleSummary packagingShipment = (PackagingBundleSummary) packagingIterator.next();

                    if (!packagingShipment.packagingUnitId.equals(addedPackage.addedToPackagingUnitId)) {
                        continue;
                    }
                    ArrayList list = packagingShipment.bundleIds;

                    // Keep at most the ten most recent bundle ids
                    if (list.size() == 10) {
                        list.remove(0);
                    }
                    // Ids are kept oldest first: with 10 stored, index 0 is dropped and the new id
                    // lands at index 9.
                    list.add(addedPackage.bundleId);

                    // Records are replayed in list order, so if several packagings match bundleId,
                    // the last one wins.
                    if (addedPackage.bundleId.equals(bundleId)) {
                        selectedItem = packagingShipment;
                    }
                }
            }
        }
    }

    public String toString() {
        String addedPackagesText = TextUtils.join(", ", addedPackages);
        String itemsText = TextUtils.join(", ", items);
        Locale locale = Locale.getDefault();
        String simpleName = PackProcess.class.getSimpleName();
        String idText = id == null ? "null" : id;

        // Both lists are written through their elements' own toString methods.
        return String.format(locale, "%s[%s=%s, %s=%d, %s=%s, %s=%s, %s=%s]",
                simpleName,
                "id", idText,
                "sequenceNumber", sequenceNumber,
                "status", status,
                "addedPackages", "[" + addedPackagesText + "]",
                "items", "[" + itemsText + "]");
    }
}
