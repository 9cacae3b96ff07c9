/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), not the real one: only its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
