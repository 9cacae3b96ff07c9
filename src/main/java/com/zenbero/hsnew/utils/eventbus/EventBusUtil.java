/*
 * Thin wrapper over the default EventBus instance.
 */
package com.zenbero.hsnew.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so a repeat call here is skipped
        // instead.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
