/*
 * Notice of how many stamps remain, built from JSON as a kind 0 registration whose owner holds the
 * packaging unit name. fromJson takes the unit from packagingUnit, falls back to addedTo, and
 * otherwise leaves it null. message is optional, while remainingStamps is required. All
 * registration hooks throw, so the object serves as a data holder with its own toString.
 */
package app.order;

import android.content.IntentFilter;

import org.json.JSONException;
import org.json.JSONObject;

import util.Utils;

public final class StampsRemainingNotice extends EventRegistration {

    public int remainingStamps;
    public String message;

    public StampsRemainingNotice(Object identifier, int kind, Object packagingUnitName) {
        super(identifier, kind, packagingUnitName);
    }

    public static StampsRemainingNotice fromJson(JSONObject json, String identifier) throws JSONException {
        String message = json.has("message") ? json.getString("message") : null;
        String packagingUnitName = json.has("packagingUnit") ? json.getString("packagingUnit") : json.has("addedTo") ? json.getString("addedTo") : null;
        int stampsRemaining = json.getInt("remainingStamps");
        // Kind 0 makes the base toString format the identifier and unit name as strings; this
        // class's toString embeds that output.
        StampsRemainingNotice noticeRegistration = new StampsRemainingNotice(identifier, 0, packagingUnitName);
        noticeRegistration.remainingStamps = stampsRemaining;
        noticeRegistration.message = message;
        return noticeRegistration;
    }

    // This registration kind provides no receiver behaviour of its own.
    @Override
    public IntentFilter createIntentFilter() {
        throw new AbstractMethodError();
    }

    @Override
    public int getEventType() {
        throw new AbstractMethodError();
    }

    @Override
    public String getIdentifier() {
        throw new AbstractMethodError();
    }

    @Override
    public void refresh() {
        throw new AbstractMethodError();
    }

    @Override
    public final String toString() {
        // The base part comes from EventRegistration.toString, so the class name appears twice in
        // the result.
        StringBuilder sb = new StringBuilder().append(EventRegistration.class.getSimpleName()).append("[ ")
                .append(super.toString()).append(" remainingStamps=").append(remainingStamps).append(", packagingUnit=");
        String packagingUnit = (String) owner;
        sb.append(packagingUnit == null ? "null" : packagingUnit).append(", message=\"");

        return Utils.concat(sb, message != null ? message : "null", "\" ]");
    }
}
