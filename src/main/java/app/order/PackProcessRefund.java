/*
 * Return variant of a packing process. fromJson parses the same lookup lists as an order, builds
 * RefundItem entries from them, and always creates the process with type 1. Counts are shown as a
 * single formatted number, with no requested total and no colouring.
 */
package app.order;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackProcessRefund extends PackProcess {

    public PackProcessRefund(int type, int sequenceNumber, String id, String status, ArrayList items, ArrayList packagingUnits, ArrayList products, ArrayList stampTypes) {
        // type is passed through unchanged, so this constructor can build an object whose type is
        // not 1; fromJson always passes 1.
        super(type, sequenceNumber, id, status, items, packagingUnits, products, stampTypes);
    }

    public static PackProcessRefund fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("PackProcessRefund: No data!");
        }
        ArrayList products = Product.parseList(json.getJSONArray("products"));
        ArrayList stampTypes = StampType.parseList(json.getJSONArray("stampTypes"));
        ArrayList packagingUnits = PackagingUnit.parseList(json.getJSONArray("packagingUnits"));
        ArrayList items = RefundItem.parseItems(products, stampTypes, packagingUnits, json.getJSONArray("items"));
        String id = json.getString("id");
        int sequenceNumber = json.getInt("sequenceNumber");
        String status = json.getString("status");
        // Read only so that a missing key fails the parse; the value is discarded.
        json.getString("productType");

        return new PackProcessRefund(1, sequenceNumber, id, status, items, packagingUnits, products, stampTypes);
    }

    public final void setCountText(FragmentActivity activity, TextView textView, int value) {
        textView.setText(TrustConceptApp.numberFormat.format(value));
    }
}
