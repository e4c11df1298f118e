/*
 * Order line item that adds the number of stamps still to ship. parseItems turns the JSON items
 * array into OrderItem objects. For each item it resolves the packaging unit, stamp type and
 * product ids against lists already parsed for the same order, and checks the shipped bundle count
 * against the shipped stamps. Equality adds amountToShip to the base comparison.
 */
package app.order;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderItem extends BaseItem {

    /**
     * Stamps requested minus stamps shipped, set by parseItems. PackProcess.findActiveItem treats
     * zero as fully shipped.
     */
    public int amountToShip;

    public OrderItem(String id, StampType stampType, Product product, ArrayList packagings) {
        super(id, stampType, product, packagings);
    }

    /**
     * Items come back in JSON order. Each lookup is a linear scan that takes the first id match. A
     * stamp type or product id with no match leaves that field null.
     */
    public static ArrayList parseItems(ArrayList products, ArrayList stampTypes, ArrayList packagingUnits, JSONArray itemsJson) throws JSONException {
        ArrayList<OrderItem> items = new ArrayList<>();
        int length = itemsJson.length();
        for (int i = 0; i < length; i++) {
            JSONObject itemJson = (JSONObject) itemsJson.get(i);
            JSONArray packagingsJson = itemJson.getJSONArray("packagings");
            ArrayList<PackagingShipment> packagings = new ArrayList<>();
            int packagingCount = packagingsJson.length();
            for (int j = 0; j < packagingCount; j++) {
                JSONObject packagingJson = (JSONObject) packagingsJson.get(j);
                String packagingUnitId = packagingJson.getString("packagingUnitId");
                int stampsShipped = packagingJson.getInt("stampsShipped");
                PackagingUnit packagingUnit = null;
                for (int k = 0; k < packagingUnits.size(); k++) {
                    PackagingUnit candidate = (PackagingUnit) packagingUnits.get(k);
                    if (candidate.id.equals(packagingUnitId)) {
                        packagingUnit = candidate;
                        break;
                    }
                }
                // Integer division: 250 stamps shipped at 100 per bundle gives 2, so the JSON must
                // report 2 bundles shipped. Any difference aborts the whole parse with
                // JSONException.
                int bundlesShipped = stampsShipped / packagingUnit.stampsPerBundle;
                if (packagingJson.getInt("bundlesShipped") != bundlesShipped) {
                    throw new JSONException("Calculated number of shipped bundles != received shipped bundles");
                }
                PackagingShipment packagingShipment = new PackagingShipment(packagingUnitId, packagingJson.getInt("bundlesRequested"), bundlesShipped, packagingJson.getInt("stampsRequested"), packagingJson.getInt("stampsShipped"));
                packagings.add(packagingShipment);
            }
            String id = itemJson.getString("id");
            String stampTypeId = itemJson.getString("stampTypeId");
            StampType stampType = null;
            for (int k = 0; k < stampTypes.size(); k++) {
                StampType candidate = (StampType) stampTypes.get(k);
                if (candidate.id.equals(stampTypeId)) {
                    stampType = candidate;
                    break;
                }
            }
            String productId = itemJson.getString("product");
            Product product = null;
            for (int k = 0; k < products.size(); k++) {
                Product candidate = (Product) products.get(k);
                if (candidate.id.equals(productId)) {
                    product = candidate;
                    break;
                }
            }
            int stampsRequested = itemJson.getInt("stampsRequested");
            int stampsShipped = itemJson.getInt("stampsShipped");
            OrderItem orderItem = new OrderItem(id, stampType, product, packagings);
            // Example: 500 requested and 300 shipped leaves 200. The value goes negative when more
            // was shipped than requested.
            orderItem.amountToShip = stampsRequested - stampsShipped;
            items.add(orderItem);
        }
        return items;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderItem)) {
            return false;
        }
        OrderItem ItemOrder = (OrderItem) obj;
        // Both the base fields (id, stamp type, product) and amountToShip must match.
        return super.equals(obj) &&
                ItemOrder.id.equals(id) &&
                ItemOrder.amountToShip == amountToShip;
    }

    public int hashCode() {
        // Hashes only id and amountToShip, both of which equals compares, so equal items give
        // equal hashes.
        return Objects.hash(id, "ItemOrder", amountToShip);
    }

    public String toString() {
        // The embedded base toString already contains the id and packagings, ahead of this class's
        // own id and amountToShip.
        return String.format(Locale.getDefault(),
                "%s[%s %s=%s, %s=%d]",
                OrderItem.class.getSimpleName(),
                super.toString(),
                "id", id == null ? "null" : id,
                "amountToShip", amountToShip);
    }
}
