package com.mimeza.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimeza.utils.LibApps;

/**
 * SharedPreferences存储工具
 *
 */
public class SPUtils {
    /**
     * 保存的文件名
     */
    private static final String FILE_NAME = "sp_data";

    /**
     * 保存数据，按value的类型存储
     *
     * @param key   键
     * @param value 值(String、Integer、Boolean、Float、Long)
     */
    public static void put(String key, Object value) {
        // This relies on LibApps.getInstance() being set, so it only works after the application's
        // onCreate has run.
        SharedPreferences sp = LibApps.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A value of any other type (or null) matches no branch and nothing is stored.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            // put(key, 5) stores an int and put(key, 5L) a long; each is read back only with a
            // default of the same type.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            // Double is not handled: 1.5 is not stored, 1.5f is.
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply() writes to disk in the background and reports no failure; get() sees the new
        // value at once.
        editor.apply();
    }

    /**
     * 获取数据，按默认值的类型读取
     *
     * @param key           键
     * @param defaultObject 默认值(String、Integer、Boolean、Float、Long)
     * @return 保存的值，没有保存过则返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = LibApps.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The key must have been stored with the same type as the default, otherwise the getter
        // throws ClassCastException.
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
        // Reached for a null default or an unsupported type; the stored value is not read.
        return null;
    }
}
