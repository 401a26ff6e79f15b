package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer: status, extra headers and a JSON body in the wrapper the app's parsers read.
 *
 * <ul>
 *   <li>entity: {@code {"message":"","data":{"d":{...}}}} (a POST's deep-insert answer, a single read);</li>
 *   <li>list: {@code {"message":"","data":{"d":{"results":[...]}}}} (a GET on a set);</li>
 *   <li>navigation properties inside d: {@code {"results":[...]}} (see {@link #results});</li>
 *   <li>error: {@code {"message":"<text>","data":{}}} with a 4xx/5xx status. The repository reads
 *       "message" first, and a view model treats a non-empty message as an error.</li>
 * </ul>
 */
public final class Reply {
    private final int status;
    private final JsonObject body;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    private byte[] bytes;
    private String contentType = "application/json; charset=utf-8";

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with {@code {"message":"","data":{"d":d}}}. */
    public static Reply entity(JsonObject d) {
        JsonObject data = new JsonObject();
        data.add("d", d);
        return data(200, "", data);
    }

    /** 200 with {@code {"message":"","data":{"d":{"results":[...]}}}}. */
    public static Reply list(List<JsonObject> rows) {
        return entity(results(rows));
    }

    /** 200 (or another status) with a given message and data object, outside the d convention. */
    public static Reply data(int status, String message, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("data", data);
        return new Reply(status, body);
    }

    /** A status with a body of its own, outside the message/data wrapper (e.g. {"d":{...}}). */
    public static Reply raw(int status, JsonObject body) {
        return new Reply(status, body);
    }

    /** 200 with a body of bytes (a file the app fetches, e.g. a video), outside JSON. */
    public static Reply bytes(String contentType, byte[] bytes) {
        Reply reply = new Reply(200, null);
        reply.bytes = bytes;
        reply.contentType = contentType;
        return reply;
    }

    /** 200 with the bytes as they are (a file download). */
    public static Reply bytes(byte[] bytes) {
        return bytes("application/octet-stream", bytes);
    }

    /** An error status with {@code {"message":message,"data":{}}}. */
    public static Reply error(int status, String message) {
        return data(status, message, new JsonObject());
    }

    /** A navigation property or list in OData JSON: {@code {"results":[...]}}. */
    public static JsonObject results(List<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("results", array);
        return wrapper;
    }

    /** Adds a response header (repeatable, e.g. Set-Cookie). */
    public Reply header(String name, String value) {
        headers.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        return this;
    }

    public int status() {
        return status;
    }

    public JsonObject body() {
        return body;
    }

    /** The body of a {@link #bytes} reply, else null. */
    public byte[] bytes() {
        return bytes;
    }

    public String contentType() {
        return contentType;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }
}
