package com.dalretec.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (token, user fields, flags), all in one preferences file.
 */
public class SharedPreferencesHelper {

    public static final String SP_NAME = "dalretec_sp";

    private final SharedPreferences mSp;

    public SharedPreferencesHelper(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when the key was never saved.
     */
    public String getValue(String key) {
        return mSp.getString(key, null);
    }

    public String getValue(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putValue(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void deleteValue(Context context, String key) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
