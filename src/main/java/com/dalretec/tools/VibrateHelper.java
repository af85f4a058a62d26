package com.dalretec.tools;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateHelper {

    /**
     * A one-value pattern is taken as a duration in ms. Longer patterns follow Vibrator's rule
     * (off, on, off, …); repeat loops them from the start until cancelled.
     */
    public static void vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (pattern.length == 1) {
            vibrator.vibrate(pattern[0]);
        } else {
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }
}
