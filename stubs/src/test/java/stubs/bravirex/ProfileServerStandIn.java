/*
 * Stand-in for the profile server the analytics SDK (com.bravirex) syncs with, which can't be had
 * here. Tests and the example start it in-process on a free 127.0.0.1 port and point the SDK at it
 * through its config: BravirexConfig's bucket is bucketUrl(), which ProfileConfig.getHost() builds
 * the profile's address from ("<bucket>?id=<profile id>&companyId=..&apiKey=..").
 *
 * It keeps profiles in memory, by id. GET answers a sync with the stored profile as a profile
 * container ({"profile": {...}}; an unknown id gets a new empty profile). POST takes either a send
 * (a profile container: the sessions, events and attribute values it doesn't have yet are added to
 * the stored profile) or a merge ({"id": canonical, "mergedProfiles": [ids]}: each merged profile
 * is added to the canonical one the same way and then dropped).
 */
package stubs.bravirex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileServerStandIn {

    private final HttpServer server;
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();

    private ProfileServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ProfileServerStandIn start() throws IOException {
        return new ProfileServerStandIn();
    }

    /** The server bucket's address, for BravirexConfig's bucket. */
    public String bucketUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/profiles";
    }

    /** The stored profile with this id, or null. */
    public JsonObject profile(String id) {
        return profiles.get(id);
    }

    /** Stores a profile (a profile container's "profile" object) as if it had been sent. */
    public void put(JsonObject profile) {
        addTo(stored(profile.get("id").getAsString()), profile);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer = new JsonObject();
        synchronized (this) {
            if ("GET".equals(exchange.getRequestMethod())) {
                String id = null;
                for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                    if (pair.startsWith("id=")) {
                        id = URLDecoder.decode(pair.substring(3), "UTF-8");
                    }
                }
                if (id == null) {
                    code = 400;
                } else {
                    answer.add("profile", stored(id));
                }
            } else {
                JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (body.has("mergedProfiles")) {
                    JsonObject into = stored(body.get("id").getAsString());
                    for (JsonElement merged : body.getAsJsonArray("mergedProfiles")) {
                        JsonObject from = profiles.remove(merged.getAsString());
                        if (from != null) {
                            addTo(into, from);
                        }
                    }
                } else if (body.has("profile")) {
                    JsonObject profile = body.getAsJsonObject("profile");
                    addTo(stored(profile.get("id").getAsString()), profile);
                    code = 201;
                } else {
                    code = 400;
                }
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject stored(String id) {
        return profiles.computeIfAbsent(id, key -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", key);
            profile.addProperty("createdAt", System.currentTimeMillis());
            profile.addProperty("modifiedAt", System.currentTimeMillis());
            profile.addProperty("version", "1.0");
            profile.add("sessions", new JsonArray());
            profile.add("attributes", new JsonArray());
            return profile;
        });
    }

    /** Adds the sessions (by id), their events (by id) and data, and the attributes' data. */
    private static void addTo(JsonObject into, JsonObject from) {
        for (JsonElement session : from.getAsJsonArray("sessions")) {
            JsonObject own = find(into.getAsJsonArray("sessions"), session.getAsJsonObject(), "id");
            if (own == null) {
                into.getAsJsonArray("sessions").add(session.deepCopy());
                continue;
            }
            for (JsonElement event : session.getAsJsonObject().getAsJsonArray("events")) {
                if (find(own.getAsJsonArray("events"), event.getAsJsonObject(), "id") == null) {
                    own.getAsJsonArray("events").add(event.deepCopy());
                }
            }
            putAll(own.getAsJsonObject("data"), session.getAsJsonObject().getAsJsonObject("data"));
        }
        for (JsonElement attribute : from.getAsJsonArray("attributes")) {
            JsonObject own = find(into.getAsJsonArray("attributes"), attribute.getAsJsonObject(), "collectApp", "section");
            if (own == null) {
                into.getAsJsonArray("attributes").add(attribute.deepCopy());
            } else {
                putAll(own.getAsJsonObject("data"), attribute.getAsJsonObject().getAsJsonObject("data"));
            }
        }
        into.addProperty("modifiedAt", System.currentTimeMillis());
    }

    private static JsonObject find(JsonArray array, JsonObject like, String... keys) {
        outer:
        for (JsonElement element : array) {
            for (String key : keys) {
                if (!String.valueOf(element.getAsJsonObject().get(key)).equals(String.valueOf(like.get(key)))) {
                    continue outer;
                }
            }
            return element.getAsJsonObject();
        }
        return null;
    }

    private static void putAll(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            into.add(entry.getKey(), entry.getValue().deepCopy());
        }
    }
}
