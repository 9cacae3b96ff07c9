/*
 * Callback contract for network changes: onNetConnected receives the new NetUtils.NetType, and
 * onNetDisConnect takes no arguments.
 */
package com.zenbero.hsnew.utils.netutil;

//网络状态切换的时候通知
public interface NetChangeObserver {
    void onNetConnected(NetUtils.NetType type);
    void onNetDisConnect();
}
