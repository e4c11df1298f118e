/*
 * Return line item with no fields beyond BaseItem. parseItems builds one per JSON entry and turns
 * each packaging entry's stamp amount into a bundle count. It resolves stamp type and product by
 * id against lists parsed earlier for the same return.
 */
package app.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RefundItem extends BaseItem {

    public RefundItem(String id, StampType stampType, Product product, ArrayList packagings) {
        super(id, stampType, product, packagings);
    }

    /**
     * Each lookup takes the first id match. An unknown stamp type or product id leaves that field
     * null.
     */
    public static ArrayList parseItems(ArrayList products, ArrayList stampTypes, ArrayList packagingUnits, JSONArray itemsJson) throws JSONException {
        ArrayList<RefundItem> items = new ArrayList<>();
        int length = itemsJson.length();
        for (int i = 0; i < length; i++) {
            JSONObject itemJson = (JSONObject) itemsJson.get(i);
            JSONArray packagingsJson = itemJson.getJSONArray("packagings");
            ArrayList<PackagingRequest> packagings = new ArrayList<>();
            int packagingCount = packagingsJson.length();
            for (int j = 0; j < packagingCount; j++) {
                JSONObject packagingJson = (JSONObject) packagingsJson.get(j);
                int amountOfStamps = packagingJson.getInt("amountOfStamps");
                // Without a packaging unit every stamp counts as one bundle
                String packagingUnitId = "no_pu";
                int bundles = amountOfStamps;
                if (packagingJson.has("packagingUnitId")) {
                    packagingUnitId = packagingJson.getString("packagingUnitId");
                    PackagingUnit packagingUnit = null;
                    for (int k = 0; k < packagingUnits.size(); k++) {
                        PackagingUnit candidate = (PackagingUnit) packagingUnits.get(k);
                        if (candidate.id.equals(packagingUnitId)) {
                            packagingUnit = candidate;
                            break;
                        }
                    }
                    // Integer division drops a partial bundle: 250 stamps at 100 per bundle gives
                    // 2 bundles, while the stamp amount stays 250.
                    bundles = amountOfStamps / packagingUnit.stampsPerBundle;
                }
                PackagingRequest packagingRequest = new PackagingRequest(packagingUnitId, bundles, amountOfStamps);
                packagings.add(packagingRequest);
            }
            // An entry may carry either id or issuingRequestItemId. id wins when both are present,
            // and getString throws when neither is.
            String id = itemJson.has("id") ? itemJson.getString("id") : itemJson.getString("issuingRequestItemId");
            // The keys differ from order items: stampType and productId here, versus stampTypeId
            // and product in OrderItem.parseItems.
            String stampTypeId = itemJson.getString("stampType");
            StampType stampType = null;
            for (int k = 0; k < stampTypes.size(); k++) {
                StampType candidate = (StampType) stampTypes.get(k);
                if (candidate.id.equals(stampTypeId)) {
                    stampType = candidate;
                    break;
                }
            }
            String productId = itemJson.getString("productId");
            Product product = null;
            for (int k = 0; k < products.size(); k++) {
                Product candidate = (Product) products.get(k);
                if (candidate.id.equals(productId)) {
                    product = candidate;
                    break;
                }
            }
            RefundItem RefundItem = new RefundItem(id, stampType, product, packagings);
            items.add(RefundItem);
        }
        return items;
    }
}
