/*
 * Immutable event carrying an int operation type plus message and title strings, all fixed by the
 * constructor and never changed afterwards.
 */
package com.norromex.chinalunar.bridge;

/**
 * EventBus 消息：operType 见 EventBusConfig
 */
public class EventBusMessageEvent {

    private final int operType;
    private final String message;
    private final String title;

    /**
     * Stores the arguments as given, nulls included; operType is not checked against any list.
     */
    public EventBusMessageEvent(int operType, String message, String title) {
        this.operType = operType;
        this.message = message;
        this.title = title;
    }

    public int getOperType() {
        return operType;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
