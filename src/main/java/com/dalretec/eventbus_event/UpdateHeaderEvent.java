package com.dalretec.eventbus_event;

/**
 * Posted after a new profile picture is saved; msg is its resource id.
 */
public class UpdateHeaderEvent {

    private final String msg;

    public UpdateHeaderEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
