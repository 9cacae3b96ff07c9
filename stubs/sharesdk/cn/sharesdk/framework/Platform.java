/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform), not the real one. A plain
 * host: the platform's app counts as present, and authorize() signs in with a local identity of
 * this device (user id from the platform name and Settings.Secure.ANDROID_ID, or a random id kept
 * in the app's preferences when there is none; a name; icon "") and reports it to the listener's
 * onComplete on the main thread. The listener is read when the answer is delivered, so it may be
 * set after authorize().
 */
package cn.sharesdk.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** There is no platform client to sign in through here, so there is nothing to switch. */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final Context context = applicationContext();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String deviceId = deviceId(context);
                db.put(PlatformDb.KEY_USER_ID, name + "_" + deviceId);
                db.put(PlatformDb.KEY_USER_NAME, name + "用户" + deviceId.substring(0, Math.min(6, deviceId.length())));
                db.put(PlatformDb.KEY_USER_ICON, "");
                db.put(PlatformDb.KEY_USER_GENDER, "");
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, db.toMap());
                }
            }
        });
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }

    /** This device's id: ANDROID_ID, or a random id made once and kept in the app's preferences. */
    @SuppressLint("HardwareIds")
    private static String deviceId(Context context) {
        if (context == null) {
            return "local";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The running app (ShareSDK is not handed a Context by this app's calls). */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** What is being shared (see OnekeyShare). */
    public static class ShareParams {

        /** The share's fields (title, text, url, ...), by name. */
        private final HashMap<String, Object> params = new HashMap<>();
        private String[] tags = new String[0];

        public ShareParams(HashMap<String, Object> params) {
            this.params.putAll(params);
        }

        public String[] getTags() {
            return tags;
        }
    }
}
