/*
 * On each connectivity broadcast, asks NetUtils for the current network type and calls
 * onNetDisConnect or onNetConnected on every observer in one static list, shared by all receiver
 * instances. registerObserver ignores null and observers already listed.
 */
package com.zenbero.hsnew.utils.netutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播: 通知已注册的观察者连上或断开
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored, leaving observers untouched.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetUtils.NetType type = NetUtils.getAPNType(context);
        // Iterating a copy lets an observer unregister itself from inside its callback.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
