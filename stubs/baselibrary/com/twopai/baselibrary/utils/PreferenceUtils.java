// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Keeps small string/int settings in one private SharedPreferences file ("baselibrary_prefs").
package com.twopai.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static final String FILE_NAME = "baselibrary_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Returns the stored string, or "" when the key was never set. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Returns the stored int, or 0 when the key was never set. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Removes every stored value. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
