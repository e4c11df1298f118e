/*
 * Wraps the app's HTTPS calls. Static helpers open a connection from "Name:Value" header strings,
 * write a UTF-8 body and turn the reply into an HttpResponse. login fills the token fields and
 * session that isAuthenticated checks. authorizedRequest refreshes a token near expiry and adds
 * the bearer header, and requestChecked adds a host check and one re-login on 401. checkStamp
 * posts a code, uploads the pending image for the returned checkId and parses the reply into a
 * CheckResult.
 */
package app.network;

import android.location.Location;

import app.util.AppLog;

import http.ActivationStatus;
import http.HttpResponse;

import auth.AuthSession;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    /**
     * requestChecked refuses any URL whose host is not exactly this value.
     */
    public String apiHost;
    public String authHost;
    public String realm;
    /**
     * When set, buildCheckBody adds its longitude and latitude as geoLoc.
     */
    public Location location;
    public String language;
    public String clientId;
    public String deviceId;
    public String agent;
    /**
     * Pending photo; uploadImage sends it once a check returns a checkId and then sets it to null.
     */
    public byte[] image;
    public String accessToken;
    public String refreshToken;
    /**
     * Epoch milliseconds, set by parseTokenResponse and zeroed when a refresh is rejected.
     */
    public long tokenExpiry;
    public AuthSession session;

    /**
     * Whitespace counts as non-blank here, unlike in isValidValue.
     */
    public static boolean isBlank(String value) {
        return value == null || value.length() < 1;
    }

    /**
     * Rejects null, whitespace-only strings and any string containing a backslash.
     */
    public static boolean isValidValue(String value) {
        return value != null && value.trim().length() > 0 && !value.contains("\\");
    }

    public static HttpsURLConnection openConnection2(String method, String urlString, String[] headers) throws IOException {
        HttpsURLConnection conn = (HttpsURLConnection)new URL(urlString).openConnection();
        conn.setRequestMethod(method);

        // headers are "Name:Value" pairs, applied from last to first
        for(int i = headers.length; i-- > 0; ) {
            // A pair that doesn't split into exactly two parts, such as a value containing a
            // colon, is skipped. setRequestProperty replaces an earlier value of the same name, so
            // looping backwards lets the first entry win; authorizedRequest relies on this.
            String[] nameValue = headers[i].split(":");

            if (nameValue.length == 2) {
                conn.setRequestProperty(nameValue[0], nameValue[1]);
            }
        }

        return conn;
    }

    /**
     * Never throws: it returns -2 when no connection could be opened, and -1 when even the status
     * after a failure can't be read.
     */
    public static HttpResponse request(String method, String urlString, String[] headers, String body) {
        HttpsURLConnection conn = null;

        HttpResponse response;
        try {
            conn = openConnection2(method, urlString, headers);

            if (body != null) {
                conn.setDoOutput(true);
                writeBody(conn.getOutputStream(), body);
            }

            // getInputStream throws for error statuses such as 401, so those replies are read from
            // the error stream in the catch block.
            response = new HttpResponse(conn.getResponseCode(), conn.getInputStream());
            return response;
        } catch (IOException e) {
            if (conn == null) {
                response = new HttpResponse(-2);
                return response;
            }

            try {
                response = new HttpResponse(conn.getResponseCode(), conn.getErrorStream());
                return response;
            } catch (IOException e1) {
                response = new HttpResponse(-1);
            }
        } finally {
            if (conn != null) {
                // Runs on every path, after the HttpResponse has been built from the connection's
                // stream.
                conn.disconnect();
            }

        }

        return response;
    }

    /**
     * Trims first, so " a b " becomes "a+b"; null ends in the NullPointerException branch and
     * gives "".
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value.trim(), "utf-8");
        } catch (NullPointerException | UnsupportedEncodingException e) {
            return "";
        }
    }

    public static void writeBody(OutputStream stream, String body) throws IOException {
        OutputStreamWriter writer = null;

        try {
            writer = new OutputStreamWriter(stream, "UTF-8");
            writer.write(body);
            writer.flush();
        } finally {
            if (writer != null) {
                // Closing the writer also closes the connection's output stream, ending the
                // request body.
                writer.close();
            }

        }

    }

    /**
     * org.json drops keys whose value is null, so a missing deviceId, agent or code is omitted
     * rather than sent; returns null if building fails.
     */
    public final String buildCheckBody(String code) {
        JSONObject value = new JSONObject();

        try {
            Location loc = this.location;

            if (loc != null) {
                JSONObject geoLoc = new JSONObject();

                if (loc != null) {
                    try {
                        geoLoc.put("lng", loc.getLongitude());
                        geoLoc.put("lat", loc.getLatitude());
                    } catch (JSONException e) {
                    }
                }

                value.put("geoLoc", geoLoc);
            }

            value.put("deviceId", this.deviceId);
            value.put("nfcCheckRequest", false);
            value.put("agent", this.agent);
            value.put("code", code);
            return value.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Signed-in clients go through requestChecked and so get the bearer token, refresh and 401
     * retry. Results: 1 VALID, 2 DEACTIVATED, 3 any other status, 4 unparsable reply, 5 failed
     * request or empty body.
     */
    public final CheckResult checkStamp(String code) {
        String body = this.buildCheckBody(code);

        String urlString;
        HttpResponse response;
        if (this.isAuthenticated()) {
            String[] headers = new String[]{"Content-Type:application/json"};

            try {
                urlString = String.format(Locale.US, "https://%s/codemgmt.server/rest/v1/stamp-check?lang=%s", this.apiHost, this.language);
                response = this.requestChecked("POST", urlString, headers, body);
            } catch (MalformedURLException e) {
                // -2 matches what request returns when no connection opens.
                response = new HttpResponse(-2);
            }
        } else {
            urlString = String.format(Locale.US, "https://%s/codemgmt.server/rest/v1/stamp-check?lang=%s", this.apiHost, this.language);
            String[] headers = new String[]{"Content-Type:application/json"};
            response = request("POST", urlString, headers, body);
        }

        if (response.getActivationStatus() == ActivationStatus.Success) {
            // From here on, urlString holds the response body.
            urlString = response.getBody();

            if (!isBlank(urlString)) {
                try {
                    JSONObject json = new JSONObject(urlString);
                    String checkId = json.has("checkId") ? json.getString("checkId") : null;
                    // The image goes out before status and stampData are read, so it is sent even
                    // if the rest fails to parse.
                    this.uploadImage(checkId);
                    String brandPictureUrl = json.has("brandPictureURL") ? json.getString("brandPictureURL") : null;

                    // A missing status key throws and ends as result 4.
                    String status = json.getString("status");

                    final int stampStatus;

                    if ("VALID".equals(status)) {
                        stampStatus = 1;
                    } else if ("DEACTIVATED".equals(status)) {
                        stampStatus = 2;
                    } else {
                        stampStatus = 3;
                    }

                    Stamp stamp = Stamp.parse(code, json.getJSONArray("stampData"), brandPictureUrl);

                    return new CheckResult(stampStatus, stamp);
                } catch (JSONException e) {
                    AppLog.d("check(" + code + ") " + (this.isAuthenticated() ? "with" : "without") + " authentication has failed! Details: " + e.getMessage());
                    return new CheckResult(4);
                }
            }
        }

        return new CheckResult(5);
    }

    /**
     * Needs both the client's token and the session's; a rejected refresh clears both.
     */
    public final boolean isAuthenticated() {
        return isValidValue(this.accessToken) && this.session != null && isValidValue(this.session.accessToken);
    }

    /**
     * Sends a password grant, then a user-info GET with the new token, whose body becomes the
     * AuthSession. Credentials failing isValidValue return Invalid without any request; a
     * successful reply that can't be used gives Failed.
     */
    public final ActivationStatus login(String username, String password) {
        ActivationStatus status = ActivationStatus.Invalid;
        HttpResponse response;
        if (isValidValue(username) && isValidValue(password)) {
            String urlString = String.format(Locale.US, "https://%s/%s/protocol/openid-connect/token", this.authHost, this.realm);
            String[] headers = new String[]{"Content-Type:application/x-www-form-urlencoded"};
            String body = String.format(Locale.US, "grant_type=password&client_id=%s&username=%s&password=%s", urlEncode(this.clientId), urlEncode(username), urlEncode(password));
            response = request("POST", urlString, headers, body);
            status = response.getActivationStatus();
            if (status == ActivationStatus.Success) {
                if (this.parseTokenResponse(response.getBody())) {
                    status = ActivationStatus.Success;
                } else {
                    status = ActivationStatus.Failed;
                }
            }
        }

        if (status != ActivationStatus.Success) {
            return status;
        } else if (isValidValue(this.accessToken)) {
            String urlString = String.format(Locale.US, "https://%s/tenant.server/rest/v1/user-info", this.apiHost);
            String[] headers = new String[]{"Authorization:Bearer " + this.accessToken};
            response = request("GET", urlString, headers, null);

            status = response.getActivationStatus();
            boolean valid = false;
            if (status == ActivationStatus.Success) {
                String body = response.getBody();
                if (!isBlank(body)) {
                    try {
                        // requestChecked later reads session.username and session.password to log
                        // in again after a 401.
                        this.session = AuthSession.create(body, password, this.accessToken, this.clientId);
                        valid = isValidValue(this.session.accessToken);
                    } catch (JSONException | IllegalArgumentException e) {
                        valid = false;
                    }
                }
                if (valid) {
                    status = ActivationStatus.Success;
                } else {
                    status = ActivationStatus.Failed;
                }
            }
        }

        return status;
    }

    /**
     * Fields are set in order, so a reply missing refresh_token still overwrites accessToken
     * first. Example: expires_in 300 sets tokenExpiry five minutes ahead.
     */
    public final boolean parseTokenResponse(String body) {
        if (isBlank(body)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(body);
            this.accessToken = json.getString("access_token");
            this.refreshToken = json.getString("refresh_token");
            this.tokenExpiry = System.currentTimeMillis() + json.getLong("expires_in") * 1000L;
            return isValidValue(this.accessToken) && isValidValue(this.refreshToken) && this.tokenExpiry > 0L;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Example: with 300 seconds left, 300 < 3600, so every call refreshes first. Only a Rejected
     * refresh clears the tokens; other failures keep the old token and the request still goes out.
     */
    public final HttpResponse authorizedRequest(String method, String urlString, String[] headers, String body) {
        // refresh the token when it expires within the next hour
        if (this.isAuthenticated()) {
            long expiresIn = (this.tokenExpiry - System.currentTimeMillis()) / 1000L;
            if (expiresIn < 3600L) {
                if (isValidValue(this.refreshToken)) {
                    String tokenUrl = String.format(Locale.US, "https://%s/%s/protocol/openid-connect/token", this.authHost, this.realm);
                    String[] tokenHeaders = new String[]{"Content-Type:application/x-www-form-urlencoded"};
                    String tokenBody = String.format(Locale.US, "grant_type=refresh_token&client_id=%s&username=%s&refresh_token=%s", urlEncode(this.clientId), urlEncode(this.session.username), this.refreshToken);

                    HttpResponse tokenResponse = request("POST", tokenUrl, tokenHeaders, tokenBody);
                    ActivationStatus tokenStatus = tokenResponse.getActivationStatus();

                    if (tokenStatus == ActivationStatus.Success) {
                        this.parseTokenResponse(tokenResponse.getBody());
                    } else if (tokenStatus == ActivationStatus.Rejected) {
                        // With everything cleared, isAuthenticated turns false and later calls
                        // skip refreshing until login succeeds again.
                        this.refreshToken = null;
                        this.accessToken = null;
                        this.session = null;
                        this.tokenExpiry = 0L;
                    }
                }
            }
        }

        String[] newHeaders;
        if (headers != null && headers.length != 0) {
            newHeaders = new String[headers.length + 1];
            System.arraycopy(headers, 0, newHeaders, 1, headers.length);
        } else {
            newHeaders = new String[1];
        }
        // openConnection2 applies index 0 last, so this header overrides any Authorization the
        // caller passed.
        newHeaders[0] = "Authorization: Bearer " + this.accessToken;
        return request(method, urlString, newHeaders, body);
    }

    /**
     * Other hosts get code -100 without a network call, so the bearer token only goes to apiHost.
     */
    public final HttpResponse requestChecked(String method, String urlString, String[] headers, String body) throws MalformedURLException {
        URL url = new URL(urlString);
        if (!url.getHost().equals(this.apiHost)) {
            return new HttpResponse(-100);
        }
        HttpResponse response = this.authorizedRequest(method, urlString, headers, body);
        // on 401, log in again with the stored credentials and retry once
        if (response.code == 401 && this.session != null) {
            // The retry is sent whatever login returns, and its response is returned even if it is
            // another 401, so there is at most one retry.
            this.login(this.session.username, this.session.password);
            response = this.authorizedRequest(method, urlString, headers, body);
        }
        return response;
    }

    /**
     * Failures are ignored, and the image is cleared whether or not the upload worked.
     */
    public final void uploadImage(String checkId) {
        if (!isBlank(checkId) && this.image != null) {
            // Example: Math.random() returning 0.123 gives "BOUNDARY-0123".
            String boundary = "BOUNDARY-" + Double.toString(Math.random()).replace(".", "");
            String header = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"image.jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n";
            String footer = "\r\n--" + boundary + "--\r\n";
            HttpsURLConnection uploadConn = null;

            try {
                String urlString = String.format(Locale.US, "https://%s/codemgmt.server/rest/v1/stamp-check/%s/image", this.apiHost, checkId);
                String[] headers = new String[]{"Content-Type:multipart/form-data; boundary=" + boundary};
                // The multipart body is written by hand: part header, raw image bytes, then the
                // closing boundary.
                uploadConn = openConnection2("POST", urlString, headers);
                uploadConn.setDoOutput(true);

                byte[] bytes;
                OutputStream output = uploadConn.getOutputStream();

                bytes = header.getBytes("UTF-8");
                output.write(bytes, 0, bytes.length);
                output.write(this.image);

                bytes = footer.getBytes("UTF-8");
                output.write(bytes, 0, bytes.length);

                output.close();

                // Reading the response code completes the request; its value is unused.
                uploadConn.getResponseCode();
            } catch (IOException e) {
                // upload failures are ignored
            } finally {
                if (uploadConn != null) {
                    uploadConn.disconnect();
                }
            }

            this.image = null;
        }
    }
}
