/*
 * Holds one request's status code and its UTF-8 body, and maps the code onto an ActivationStatus
 * for the login and token calls. The stream constructor reads the whole body at once. getJson
 * parses the stored text again on each call and gives null when there is no body or the text is
 * not a JSON object.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status code and body of one request. The body is read here, before the caller closes the
 * connection. Negative codes mean no HTTP answer.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    /**
     * For answers with nothing to read, such as the negative no-answer codes; body stays null.
     */
    public HttpResponse(int code) {
        this.code = code;
        this.body = null;
    }

    public HttpResponse(int code, InputStream stream) {
        this.code = code;
        this.body = readBody(stream);
    }

    private static String readBody(InputStream stream) {
        if (stream == null) {
            return null;
        }

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;

            // read gives -1 at the end of the stream, and only the count it reports is copied, so
            // a short last chunk is kept whole.
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }

            stream.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public final String getBody() {
        return this.body;
    }

    public final JSONObject getJson() {
        if (this.body == null) {
            return null;
        }

        try {
            return new JSONObject(this.body);
        } catch (JSONException e) {
            return null;
        }
    }

    public final boolean isSuccessful() {
        return this.code >= 200 && this.code < 300;
    }

    public final ActivationStatus getActivationStatus() {
        if (this.isSuccessful()) {
            return ActivationStatus.Success;
        }
        // The success range is tested first, so this order matters: for example -1 gives
        // Unreachable, 401 gives Rejected, and 404 or 500 gives Failed.
        if (this.code < 0) {
            return ActivationStatus.Unreachable;
        }
        if (this.code == 400 || this.code == 401 || this.code == 403) {
            return ActivationStatus.Rejected;
        }
        return ActivationStatus.Failed;
    }
}
