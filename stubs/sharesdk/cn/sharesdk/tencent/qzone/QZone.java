/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), not the real one: only its name.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
