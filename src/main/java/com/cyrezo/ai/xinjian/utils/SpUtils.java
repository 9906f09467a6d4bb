/*
 * Reads and writes one private preferences file, "sp_data". put and get pick the typed
 * SharedPreferences call from the runtime class of the value or of the default. The same key must
 * be read with a default of the type it was written with.
 */
package com.cyrezo.ai.xinjian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. get() returns a value of the default's type.
 */
public class SpUtils {

  private static final String FILE_NAME = "sp_data";

  private static SharedPreferences sp(Context context) {
    return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  public static void put(Context context, String key, Object value) {
    SharedPreferences.Editor editor = sp(context).edit();
    if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else {
      // Other types, such as Double, are stored as their toString text. A null value stores a null
      // string, which SharedPreferences treats as removing the key.
      editor.putString(key, value == null ? null : value.toString());
    }
    // apply updates memory at once and writes to disk in the background, so a get right after sees
    // the new value.
    editor.apply();
  }

  public static Object get(Context context, String key, Object defaultValue) {
    SharedPreferences sp = sp(context);
    if (defaultValue instanceof Boolean) {
      // If the key holds a different type, SharedPreferences throws ClassCastException.
      return sp.getBoolean(key, (Boolean) defaultValue);
    } else if (defaultValue instanceof Integer) {
      return sp.getInt(key, (Integer) defaultValue);
    } else if (defaultValue instanceof Long) {
      return sp.getLong(key, (Long) defaultValue);
    } else if (defaultValue instanceof Float) {
      return sp.getFloat(key, (Float) defaultValue);
    }
    // Reached for a String or null default; any other default type, such as Double, fails this
    // cast.
    return sp.getString(key, (String) defaultValue);
  }

  public static int getInt(Context context, String key, int defaultValue) {
    return sp(context).getInt(key, defaultValue);
  }

  public static void putInt(Context context, String key, int value) {
    sp(context).edit().putInt(key, value).apply();
  }

  public static void remove(Context context, String key) {
    sp(context).edit().remove(key).apply();
  }
}
