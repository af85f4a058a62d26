// Stand-in for JPush (cn.jpush): registration without a push server. init makes a registration id
// once and keeps it in SharedPreferences, so it stays the same for the install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {

    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_ID = "registration_id";
    /** Kept only: the stand-in logs nothing. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** The id made by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
