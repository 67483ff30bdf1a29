/*
 * Message posted over EventBus. Its int type is fixed at construction and tells receivers which
 * kind of message it is.
 */
package com.mimeza.easy.config;

/**
 * EventBus 消息
 */
public class EventBusBean {
    private int type;

    public EventBusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
