/*
 * Keeps each value as text in one private SharedPreferences file, so reads always return a String,
 * whatever type was saved. Writes and removals use commit, which blocks until the file is written.
 */
package com.caltelio.pay.tools.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功 能：保存在 SharedPreferences 中的字符串配置
 */
public class PreferenceHelper {

    private static final String NAME = "pay_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        // The default is turned into text as well, so a saved or default value of 12 both come
        // back as "12" and callers must parse it themselves.
        return preferences(context).getString(key, String.valueOf(defaultValue));
    }

    public static void putPreference(Context context, String key, Object value) {
        preferences(context).edit().putString(key, String.valueOf(value)).commit();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).commit();
    }
}
