/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), not the real one: only its name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
