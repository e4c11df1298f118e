/*
 * Immutable product with a parser for a JSON array of products.
 */
package app.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product of a pack process; items refer to it by id.
 */
public final class Product {

    public final String id;
    public final String name;

    public Product(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Keeps array order; every element needs the string keys id and name, otherwise JSONException
     * ends the parse. Duplicate ids stay as separate entries.
     */
    public static ArrayList parseList(JSONArray json) throws JSONException {
        ArrayList products = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            JSONObject productJson = json.getJSONObject(i);
            products.add(new Product(productJson.getString("id"), productJson.getString("name")));
        }
        return products;
    }
}
