// Stand-in for the app's backend, not the real one: the replies of the server stand-in, JSON
// {"status":..,"msg":..,"data":..} as the app's entities read them, or raw bytes (file downloads).
package com.zenbero.hsnew.server;

import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** One reply. Statuses are only those the app's own code knows (ui/BaseActivity.handResponse). */
public final class Reply {
    /** Success (Constant.SUCCESSCODE). */
    public static final int SUCCESS = 10000;
    /** 操作失败. */
    public static final int FAILED = 10002;
    /** Unknown or missing token: BaseActivity.handResponse opens the start screen, which logs out. */
    public static final int RELOGIN = 10005;
    /** 参数解析错误. */
    public static final int PARAM_ERROR = 10008;
    /** 不存在该用户. */
    public static final int NO_USER = 10017;
    /** 账号或密码错误，请重新登录. */
    public static final int BAD_LOGIN = 10100;

    final int httpCode;
    final String contentType;
    private final JsonObject json;
    private final byte[] raw;

    private Reply(int httpCode, String contentType, JsonObject json, byte[] raw) {
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.json = json;
        this.raw = raw;
    }

    /** Status 10000 with the given data (a JsonElement, or any object Gson turns into JSON). */
    public static Reply ok(Object data) {
        return ok("成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return status(SUCCESS, msg).data(data);
    }

    /** Any status with its message and no data. */
    public static Reply status(int status, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", msg);
        json.add("data", JsonNull.INSTANCE);
        return new Reply(200, "application/json; charset=utf-8", json, null);
    }

    /** Raw bytes, e.g. a stored file. */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, contentType, null, body);
    }

    /** A plain HTTP error (the app's Observer gets onError). */
    public static Reply httpError(int httpCode, String msg) {
        return new Reply(httpCode, "text/plain; charset=utf-8", null, msg.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets "data". */
    public Reply data(Object data) {
        return with("data", data);
    }

    /** Adds a top-level key beside status/msg/data, for entities that read one. */
    public Reply with(String key, Object value) {
        json.add(key, value instanceof JsonElement ? (JsonElement) value : StubServer.GSON.toJsonTree(value));
        return this;
    }

    /** The reply's JSON (null for raw replies); tests may look at it. */
    public JsonObject json() {
        return json;
    }

    byte[] body(Gson gson) {
        return json != null ? gson.toJson(json).getBytes(StandardCharsets.UTF_8) : raw;
    }

    /** Thrown by a handler (or Request helpers) to answer at once with the given reply. */
    public static final class Fail extends RuntimeException {
        final Reply reply;

        public Fail(int status, String msg) {
            super(status + " " + msg);
            this.reply = status(status, msg);
        }
    }
}
