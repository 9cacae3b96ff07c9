/*
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), not the real one: only its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
