/*
 * Immutable stamp type with a parser for a JSON array of stamp types.
 */
package app.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stamp type of a pack process; items refer to it by id.
 */
public final class StampType {

    public final String id;
    public final String name;

    public StampType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Parses in array order into a raw list of StampType. Each element must have a string id and
     * name, or JSONException stops the parse and no list is returned.
     */
    public static ArrayList parseList(JSONArray json) throws JSONException {
        ArrayList stampTypes = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            JSONObject stampTypeJson = json.getJSONObject(i);
            stampTypes.add(new StampType(stampTypeJson.getString("id"), stampTypeJson.getString("name")));
        }
        return stampTypes;
    }
}
