/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), not the real one. Called just
 * before a share goes out, with the platform and what is being shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
