package com.dalretec.tools;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The display height in pixels plus the status bar height (0 when the system has no such
     * dimension).
     */
    public static int getScreenHeightAndStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        return context.getResources().getDisplayMetrics().heightPixels + statusBarHeight;
    }
}
