// Stand-in for the app's backend, not the real one: one request to the server stand-in, decoded
// the ways the app sends them (encrypted "data"/"datas" + token, plain JSON, form fields,
// multipart files, query parameters) into one map of parameters.
package com.zenbero.hsnew.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

/** A decoded request: its path, its parameters, the files it uploaded, and the store. */
public final class Request {
    /** "GET", "POST"... */
    public final String method;
    /** The path as matched: see StubServer.normalize, e.g. "api/login/sy_gg". */
    public final String path;
    /** All parameters: query, body fields, and the decrypted map of "data"/"datas" merged in. */
    public final JsonObject params = new JsonObject();
    /** Files of a multipart body, already in the store. */
    public final List<Store.StoredFile> files = new ArrayList<>();
    private final StubServer server;

    Request(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.method = exchange.getRequestMethod();
        this.path = StubServer.normalize(exchange.getRequestURI().getPath());
        addForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            addMultipart(body, contentType);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            addJson(new String(body, StandardCharsets.UTF_8));
        }
        decrypt("data");
        decrypt("datas");
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public boolean has(String key) {
        JsonElement value = params.get(key);
        return value != null && !value.isJsonNull();
    }

    /** The parameter as text, or null. */
    public String str(String key) {
        return has(key) ? asText(params.get(key)) : null;
    }

    public String str(String key, String fallback) {
        String value = str(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** A parameter the call cannot do without: missing or empty answers 参数解析错误. */
    public String required(String key) {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        return value;
    }

    public int integer(String key, int fallback) {
        String value = str(key);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
    }

    /** The "token" parameter (top level or inside the encrypted map), or null. */
    public String token() {
        return str("token");
    }

    /** The logged-in user of the token, or null. */
    public JsonObject user() {
        return store().userByToken(token());
    }

    /** The logged-in user; an unknown or missing token answers the "log in again" status. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Reply.Fail(Reply.RELOGIN, "登录已失效，请重新登录");
        }
        return user;
    }

    private static String asText(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private void addJson(String text) {
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        } else {
            params.add("body", json);
        }
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(key, value);
        }
    }

    /**
     * A "data"/"datas" string that is whole RSA blocks of this server's key is replaced by the
     * JSON map it decrypts to, merged into the parameters. One that cannot be decrypted answers
     * 参数解析错误; any other value stays as it is.
     */
    private void decrypt(String key) {
        JsonElement value = params.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return;
        }
        byte[] cipherBytes = server.rsa().cipherBytes(value.getAsString());
        if (cipherBytes == null) {
            return;
        }
        JsonElement plain;
        try {
            plain = JsonParser.parseString(new String(server.rsa().decrypt(cipherBytes), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | JsonParseException e) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        params.remove(key);
        if (plain.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : plain.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        } else {
            params.add(key, plain);
        }
    }

    /** multipart/form-data: text parts become parameters, file parts go to the store. */
    private void addMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            addPart(headers, content);
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (fileName != null) {
            Store.StoredFile file = store().putUpload(fileName, type, content);
            files.add(file);
            if (name != null) {
                params.addProperty(name, file.path);
            }
        } else if (name != null) {
            params.addProperty(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attribute) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attribute + "=")) {
                return p.substring(attribute.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
