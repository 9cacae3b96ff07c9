/*
 * EventBus message whose int code names the event; data stays null when the one-argument
 * constructor is used.
 */
package com.zenbero.hsnew.utils.eventbus;

/**
 * EventBus 消息: code 区分事件, data 为可选的附带数据
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
