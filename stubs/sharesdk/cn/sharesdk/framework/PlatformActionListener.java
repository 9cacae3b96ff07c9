/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), not the real one. Told the outcome of a sign-in
 * (Platform.authorize) or a share (OnekeyShare.show), on the main thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
