/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), not the real one. Hands out one Platform
 * object per platform name; there is no outside service behind it (see Platform).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /** Nothing to tag: sign-ins here never leave the device. */
    public static void setEnableAuthTag(boolean enable) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
