/*
 * Stores and reads SDK values in one private SharedPreferences file. The runtime type of the
 * value, or of the default, picks the typed accessor.
 */
package com.lantavan.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one SharedPreferences file. The default value's type decides how a key is read:
 * Boolean for flags, String for everything else.
 */
public class SharePreferenceUtils {

        private static final String FILE_NAME = "lantavan_sdk";

        public static void setParam(Context context, String key, Object value) {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                // Anything that is not a Boolean, such as the Integer 5, is stored as its String
                // form "5" and reads back as a String.
                if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                } else {
                        editor.putString(key, String.valueOf(value));
                }
                // apply writes to disk asynchronously, but the next getParam sees the new value at
                // once.
                editor.apply();
        }

        public static Object getParam(Context context, String key, Object defaultValue) {
                SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                if (defaultValue instanceof Boolean) {
                        return sp.getBoolean(key, (Boolean) defaultValue);
                }
                // A non-Boolean default must be a String or null, otherwise the cast throws
                // ClassCastException.
                return sp.getString(key, (String) defaultValue);
        }
}
