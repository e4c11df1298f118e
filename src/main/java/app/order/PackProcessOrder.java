/*
 * Order variant of a packing process (type 0) that also keeps the total number of stamps
 * requested. fromJson parses products, stamp types and packaging units first, because
 * OrderItem.parseItems resolves item references against them, and then reads the order's own
 * fields. Counts are shown as shipped over requested, with the shipped part coloured by whether
 * the request is met.
 */
package app.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.util.ArrayList;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivonix.android.taxstamp.montenegro.R;

public final class PackProcessOrder extends PackProcess {

    public final int stampsRequested;

    public PackProcessOrder(int sequenceNumber, int stampsRequested, String id, String status, ArrayList items, ArrayList packagingUnits, ArrayList products, ArrayList stampTypes) {
        super(0, sequenceNumber, id, status, items, packagingUnits, products, stampTypes);
        this.stampsRequested = stampsRequested;
    }

    public static PackProcessOrder fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("PackProcessOrder: No data!");
        }
        ArrayList products = Product.parseList(json.getJSONArray("products"));
        ArrayList stampTypes = StampType.parseList(json.getJSONArray("stampTypes"));
        ArrayList packagingUnits = PackagingUnit.parseList(json.getJSONArray("packagingUnits"));
        ArrayList items = OrderItem.parseItems(products, stampTypes, packagingUnits, json.getJSONArray("items"));
        String id = json.getString("id");
        int sequenceNumber = json.getInt("sequenceNumber");
        String status = json.getString("status");
        // productType is read and discarded, so a missing key still makes parsing fail with
        // JSONException.
        json.getString("productType");
        int stampsRequested = json.getInt("stampsRequested");

        return new PackProcessOrder(sequenceNumber, stampsRequested, id, status, items, packagingUnits, products, stampTypes);
    }

    /**
     * Shipped counts equal to or above the requested count get the complete colour; lower counts
     * get the incomplete colour.
     */
    public static void setStampCountText(Context context, TextView text, int stampsShipped, int stampsRequested) {
        // Format "shipped/requested"; the shipped part is coloured by progress
        SpannableString spannable = new SpannableString(context.getString(
                R.string.stamp_count, TrustConceptApp.numberFormat.format(stampsShipped), TrustConceptApp.numberFormat.format(stampsRequested)
        ));

        // The coloured range ends just before the first '/', so for text such as 12/20 only 12 is
        // coloured. The formatted string must contain a slash, because indexOf returns -1
        // otherwise and setSpan rejects that range.
        int indexOfSlash = spannable.toString().indexOf('/');
        spannable.setSpan(new ForegroundColorSpan(
                        AppLog.getColor(context, stampsShipped < stampsRequested ? R.color.stamps_incomplete : R.color.stamps_complete)),
                0,
                indexOfSlash,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public final void setCountText(FragmentActivity activity, TextView textView, int stampsShipped) {
        // Always compares against the order-wide requested total, not a per-item amount.
        setStampCountText(activity, textView, stampsShipped, stampsRequested);
    }

    public String toString() {
        // Unlike the base toString, items are appended back to back with no separator, and added
        // packages are left out.
        StringBuilder sb = new StringBuilder();
        sb.append(PackProcessOrder.class.getSimpleName());
        sb.append("[ id=\"");
        sb.append(id);
        sb.append("\", sequenceNumber=");
        sb.append(sequenceNumber);
        sb.append(", status=\"");
        sb.append(status);
        sb.append("\", items=");
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i));
        }
        sb.append(" ]");
        return sb.toString();
    }
}
