/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), not the real one. Holds the identity that a
 * sign-in on a platform handed back (user id, name, icon, gender), keyed by field name.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_USER_ICON = "icon";
    static final String KEY_USER_GENDER = "gender";

    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(values);
    }

    public String getUserId() {
        return values.get(KEY_USER_ID);
    }

    public String getUserName() {
        return values.get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return values.get(KEY_USER_ICON);
    }

    public String getUserGender() {
        return values.get(KEY_USER_GENDER);
    }
}
