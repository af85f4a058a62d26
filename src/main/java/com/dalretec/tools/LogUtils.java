package com.dalretec.tools;

import android.util.Log;

/**
 * Logcat output under one tag; a null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "dalretec";

    public static void showLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showErrLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
