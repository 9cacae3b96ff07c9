package com.zenbero.hsnew;

import com.google.gson.JsonObject;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.zenbero.hsnew.server.StubServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server stand-in (stubs/server, not the real backend) and points the app at it:
 * hsnew.server (origin) and hsnew.server.rsa (its public key). Call start() in @Before and
 * stop() in @After.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static StubServer start() {
        stop();
        server = StubServer.start();
        System.setProperty("hsnew.server", server.origin());
        System.setProperty("hsnew.server.rsa", server.publicKeyBase64());
        return server;
    }

    /** The running stand-in (null when stopped). */
    public static StubServer get() {
        return server;
    }

    /**
     * Starts a session for the seed user with this username and keeps it as LoginActivity does
     * after a log-in (TOKEN, hxid, NICKNAME, ISBAODAN). Returns the user's store row.
     */
    public static JsonObject login(String username) {
        JsonObject user = server.store().find("users", "username", username);
        String token = server.store().login(user);
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setString(context, "TOKEN", token);
        PreferenceUtils.setString(context, "hxid", user.get("hxname").getAsString());
        PreferenceUtils.setString(context, "NICKNAME", user.get("name").getAsString());
        PreferenceUtils.setString(context, "ISBAODAN", user.get("isbaodan").getAsString());
        return user;
    }

    /**
     * Idles the main looper until cond holds (replies come on an IO thread and are posted to the
     * main looper); fails after 30 s.
     */
    public static void idleUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(10);
        }
    }

    public static void stop() {
        System.clearProperty("hsnew.server");
        System.clearProperty("hsnew.server.rsa");
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
