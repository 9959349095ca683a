/*
 * Reads and writes one private preferences file, cba_preferences, choosing the typed call from the
 * runtime class of the value passed in.
 */
package com.sohu.sports.cba.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在手机里的配置，按值的类型读写
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "cba_preferences";

	/**
	 * 按value的类型保存：String、Integer
	 */
	public static void setParam(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		// Any other type, including null, puts nothing, yet the editor still commits.
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		}
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	/**
	 * 按defaultValue的类型读取，没有保存过时返回defaultValue
	 */
	public static Object getParam(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// The stored type must match the default's type, because the typed getter is chosen from
		// the default and not from what was saved.
		if (defaultValue instanceof String) {
			return sp.getString(key, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		}
		// Reached for any default that is neither a String nor an Integer, including null.
		return null;
	}
}
