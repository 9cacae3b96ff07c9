// Stand-in for the app's backend, not the real one: the in-memory store of the server stand-in,
// seeded from stubs/server/seed.json. Handlers read and change it; tests look at it afterwards.
package com.zenbero.hsnew.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Tables of JSON records by name ("users", "goods", "categories", "shops", "ads", "cities",
 * "articles", and whatever a handler adds), the sessions (token -> user) and the stored files.
 * Records are Gson JsonObjects, so a reply can hand them (or copies of some keys) out as they are.
 * Values are compared as strings, since the app sends ids sometimes as numbers, sometimes as text.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int uploads;

    /** The seed file: system property hsnew.seed, else stubs/server/seed.json under the working directory. */
    public static Path seedPath() {
        return Paths.get(System.getProperty("hsnew.seed", "stubs/server/seed.json"));
    }

    /** Loads the seed: each top-level array is a table, but "files", whose entries become stored files. */
    public static Store seeded(Path seed) {
        Store store = new Store();
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seed.toAbsolutePath() + ": " + e, e);
        }
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                JsonObject record = row.getAsJsonObject();
                if (entry.getKey().equals("files")) {
                    byte[] bytes = record.has("base64")
                            ? Base64.getDecoder().decode(record.get("base64").getAsString())
                            : record.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
                    store.putFile(record.get("path").getAsString(), record.get("contentType").getAsString(), bytes);
                } else {
                    store.table(entry.getKey()).add(record);
                }
            }
        }
        return store;
    }

    /** The table of that name, made empty when missing. The list itself: changes stay. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** The records whose key holds the value (compared as strings). */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (same(row.get(key), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first record whose key holds the value, or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record; one without "id" gets the next number after the table's highest id. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject other : table(table)) {
                if (other.has("id")) {
                    max = Math.max(max, other.get("id").getAsLong());
                }
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** Starts a session for the user and returns its new token. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsString());
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** The user whose session the token names, or null for an unknown or missing token. */
    public synchronized JsonObject userByToken(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    /** Stores a file under a path (no leading slash, e.g. "Uploads/a.png"); GET /that/path serves it. */
    public synchronized StoredFile putFile(String path, String contentType, byte[] bytes) {
        StoredFile file = new StoredFile(path, contentType, bytes);
        files.put(path.toLowerCase(Locale.ROOT), file);
        return file;
    }

    /** Stores an uploaded file under a new path in Uploads/, keeping the name's extension. */
    public synchronized StoredFile putUpload(String fileName, String contentType, byte[] bytes) {
        String name = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return putFile("Uploads/" + (++uploads) + "_" + name, contentType, bytes);
    }

    /** The stored file at that path (without leading slash, any case), or null. */
    public synchronized StoredFile file(String path) {
        return files.get(path.toLowerCase(Locale.ROOT));
    }

    static boolean same(JsonElement element, Object value) {
        if (element == null || element.isJsonNull() || value == null) {
            return (element == null || element.isJsonNull()) && value == null;
        }
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        return element.isJsonPrimitive() && element.getAsString().equals(text);
    }

    /** A file the store holds. */
    public static final class StoredFile {
        public final String path;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String path, String contentType, byte[] bytes) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        /** Its address on the given server origin, e.g. http://127.0.0.1:4000/Uploads/1_a.png. */
        public String url(String origin) {
            return origin + "/" + path;
        }
    }
}
