package com.dalretec.base;

import android.app.Activity;
import android.app.Application;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalretec.constant.Constant;
import com.dalretec.tools.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up image loading, and push when the user has already agreed to the
 * privacy policy.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getApplicationInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // LauncherActivity writes false here when the user taps OK on the privacy dialog and
        // starts push itself then; on later launches push starts here.
        if (!new SharedPreferencesHelper(this).getBooleanValue(Constant.SP_SHOW_USER_PROTOCOL_DIALOG, true)) {
            initJPush();
        }
    }

    /**
     * Starts push and saves its registration id under "push_regist_id" (sent with the employee
     * sync).
     */
    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        new SharedPreferencesHelper(this).putValue("push_regist_id", JPushInterface.getRegistrationID(this));
    }

    /**
     * Loads url (http(s):// or file://) into imageView.
     */
    public void displayImg(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * MIUI's dark status-bar text. Throws off MIUI, where the MIUI window classes are missing.
     */
    public void setMiuiLightStatusBar(Activity activity, boolean dark) throws Exception {
        Window window = activity.getWindow();
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        int darkModeFlag = field.getInt(layoutParams);
        Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
        setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
    }

    /**
     * Flyme's dark status-bar icons. Throws off Flyme, where WindowManager.LayoutParams has no
     * Meizu fields.
     */
    public void setFlymeLightStatusBar(Activity activity, boolean dark) throws Exception {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
        activity.getWindow().setAttributes(lp);
    }
}
