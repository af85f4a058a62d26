package com.dalretec.eventbus_event;

/**
 * Posted when the session ends (401, password changed): every BaseActivity finishes and the main
 * one opens login.
 */
public class LogoutEvent {

    private final String msg;

    public LogoutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
