package com.dalretec.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalretec.base.MyApplication;

/**
 * Short toasts on the application context; a call from another thread is posted to the main one.
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getApplicationInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getApplicationInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
