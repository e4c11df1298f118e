/*
 * Builds an AuthSession from a user-info JSON answer: create parses the username and the roles
 * array, then passes them, with the password and access token of the login, to the constructor.
 * The constructor stores every reference as it is given.
 */
package auth;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user: name and roles from the user-info answer, with the password and token of
 * the login that fetched it.
 */
public final class AuthSession {
    public final String username;
    public final String password;
    public final String accessToken;
    public final ArrayList<String> roles;

    public AuthSession(String username, String password, String accessToken, ArrayList<String> roles) {
        this.username = username;
        this.password = password;
        this.accessToken = accessToken;
        this.roles = roles;
    }

    /**
     * Throws JSONException when the answer is not a JSON object, or lacks a roles array or a
     * username string. The roles keep their JSON order.
     */
    public static AuthSession create(String userInfoJson, String password, String accessToken, String clientId) throws JSONException {
        JSONObject json = new JSONObject(userInfoJson);
        JSONArray roleArray = json.getJSONArray("roles");
        ArrayList<String> roles = new ArrayList<>();

        for (int i = 0; i < roleArray.length(); i++) {
            roles.add(roleArray.getString(i));
        }

        return new AuthSession(json.getString("username"), password, accessToken, roles);
    }
}
