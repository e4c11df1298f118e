/*
 * Parses the removal answer into two optional strings.
 */
package app.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a bundle removal: the item the bundle was taken from, or the server's message.
 */
public final class RemovalReply {

    public final String itemId;
    public final String message;

    public RemovalReply(String itemId, String message) {
        this.itemId = itemId;
        this.message = message;
    }

    /**
     * A null object is refused with JSONException. Each key absent from the object leaves its
     * field null, so both, one or neither may be set; e.g. a reply with only message gives a null
     * itemId.
     */
    public static RemovalReply parse(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("RemovalReply: No data!");
        }
        String itemId = json.has("issuingRequestItemId") ? json.getString("issuingRequestItemId") : null;
        String message = json.has("message") ? json.getString("message") : null;
        return new RemovalReply(itemId, message);
    }
}
