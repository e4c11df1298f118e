/*
 * Immutable packaging unit with a JSON list parser.
 */
package app.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A packaging unit of a pack process: a bundle of stampsPerBundle stamps.
 */
public final class PackagingUnit {

    public final String id;
    public final String name;
    public final int stampsPerBundle;

    public PackagingUnit(String id, String name, int stampsPerBundle) {
        this.id = id;
        this.name = name;
        this.stampsPerBundle = stampsPerBundle;
    }

    /**
     * Builds units in array order. Each object needs id, name and an integer stampsPerBundle; a
     * missing or mistyped key throws JSONException and no list is returned. An empty array gives
     * an empty list.
     */
    public static ArrayList parseList(JSONArray json) throws JSONException {
        ArrayList packagingUnits = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            JSONObject unitJson = json.getJSONObject(i);
            packagingUnits.add(new PackagingUnit(unitJson.getString("id"), unitJson.getString("name"), unitJson.getInt("stampsPerBundle")));
        }
        return packagingUnits;
    }
}
