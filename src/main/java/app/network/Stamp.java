/*
 * Holds a checked stamp's code, brand picture URL and its label/value rows, in reply order, built
 * by parse from the stampData array of a check reply.
 */
package app.network;

import app.model.StringPair;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Stamp implements Serializable {
    public String code;
    public String brandPictureUrl;
    public ArrayList entries;

    public static Stamp parse(String code, JSONArray stampData, String brandPictureUrl) throws JSONException {
        int count = stampData.length();
        ArrayList entries = new ArrayList(count);

        for(int i = 0; i < count; ++i) {
            JSONObject stampItem = (JSONObject)stampData.get(i);
            String label = stampItem.getString("label");
            // A missing value becomes "", while a missing label throws JSONException, which
            // checkStamp turns into result 4.
            String value = stampItem.has("value") ? stampItem.getString("value") : "";
            entries.add(new StringPair(label, value));
        }

        Stamp stamp = new Stamp();
        stamp.code = code;
        stamp.entries = entries;
        stamp.brandPictureUrl = brandPictureUrl;

        return stamp;
    }
}
