package com.dalretec.tools;

/**
 * Runs work off the UI thread.
 */
public class ThreadUtils {

    public static void newThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
