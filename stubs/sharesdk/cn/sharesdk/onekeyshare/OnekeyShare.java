/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), not the real one. A
 * plain host: show() shares the collected fields to the chosen platform with no outside service,
 * then, on the main thread, gives the content callback the share's params and reports onComplete
 * to the callback. Both callbacks are read when the share goes out, so they may be set after show().
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShare() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** There is no platform client here, so sign-in never goes through SSO anyway. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        final Platform target = ShareSDK.getPlatform(platform);
        final HashMap<String, Object> content = new HashMap<>(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (customizeCallback != null) {
                    customizeCallback.onShare(target, new Platform.ShareParams(content));
                }
                if (callback != null) {
                    callback.onComplete(target, Platform.ACTION_SHARE, content);
                }
            }
        });
    }
}
