package com.fendatix.daole.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's SharedPreferences. The type of the default decides how a value is
 * read; Integer and String values are stored as such.
 */
public class CacheUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("daole_cache", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
