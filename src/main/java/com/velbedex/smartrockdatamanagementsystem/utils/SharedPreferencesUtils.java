/*
 * Stores and reads settings in the private file "share_data". The Java type of the value picks the
 * matching SharedPreferences setter or getter. A value read back must be asked for with a default
 * of the same type it was stored with; a value stored from another type through toString can only
 * be read with a String default.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings in one preferences file, stored and read by the value's type (String, Integer,
 * Boolean, Float, Long); any other value is stored as its text. getParam returns the type of its default.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        // apply writes to memory at once and to disk in the background, so a getParam right after
        // sees the new value.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type, not the stored value's, picks the getter. A key stored as an Integer
        // but read with a String default fails with ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null without reading the file.
        return null;
    }
}
