/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments), not the real one: only its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
