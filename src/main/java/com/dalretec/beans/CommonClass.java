package com.dalretec.beans;

/**
 * A server answer as Gson reads it: code (105 = bad token on upload), msg, and the result object.
 */
public class CommonClass<T> {

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
