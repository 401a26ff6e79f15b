package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * What a route gets: the method, the OData reading of the path, the request headers, the body and,
 * on the SAP routes, the app session its bearer token belongs to.
 */
public final class BackendRequest {
    private final String method;
    private final ODataRequest odata;
    private final Map<String, List<String>> headers;
    private final String body;
    private final byte[] bytes;
    private final State state;
    private State.AppSession session;
    private JsonObject json;

    BackendRequest(String method, ODataRequest odata, Map<String, List<String>> headers, byte[] bytes, State state) {
        this.method = method;
        this.odata = odata;
        this.headers = headers;
        this.bytes = bytes;
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.state = state;
    }

    public String method() {
        return method;
    }

    public ODataRequest odata() {
        return odata;
    }

    /** The first value of a header (names ignore case), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The body as sent (uploads). */
    public byte[] bytes() {
        return bytes;
    }

    /** The body as a JSON object (the app posts JSONObject.toString()); 400 when it is not one. */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (!element.isJsonObject()) {
                    throw new ODataRequest.BadRequest("Request body must be a JSON object");
                }
                json = element.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ODataRequest.BadRequest("Request body is not JSON: " + e.getMessage());
            }
        }
        return json;
    }

    /** A string field of the body, "" when absent or null. */
    public String field(String name) {
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public State state() {
        return state;
    }

    /** The app session of the bearer token (SAP routes only; null on the plain routes). */
    public State.AppSession session() {
        return session;
    }

    void session(State.AppSession session) {
        this.session = session;
    }
}
