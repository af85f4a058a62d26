/*
 * Keeps one lazily created instance per process, built under a class lock. It holds the current
 * token and a click-throttle timestamp shared by every caller.
 */
package com.dalretec.common;

public class Common {
    String mToken;
    private static Common instance;
    public static Common getInstance(){
        synchronized (Common.class){
            if (instance == null){
                instance = new Common();
            }
        }
        return instance;
    }

    /**解决快速点击闪退
     * 判断两次点击的间隔，如果小于某个值则不会触发事件
     * 时间间隔可根据实际情况调整。
     */
    long lastClickTime = 0L;
    public  boolean isNotFastClick(){
        long time = System.currentTimeMillis();
        // A call within 400 ms of the last accepted one returns false and leaves the timestamp
        // unchanged. For example, 1000 is accepted, 1300 is rejected and 1400 is accepted.
        if (time - lastClickTime >= 400){
            lastClickTime = time;
            return true;
        }
        return false;
    }
    public String getToken(){
        return mToken;
    }
    public void setToken(String token){
        this.mToken = token;
    }
}
