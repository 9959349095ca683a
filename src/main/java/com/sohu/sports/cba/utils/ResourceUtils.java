/*
 * Looks up drawable resource ids by name at runtime, searching only the app's own package.
 */
package com.sohu.sports.cba.utils;

import android.content.Context;

/**
 * 按名字查找资源
 */
public class ResourceUtils {

	/**
	 * 图片资源id，没有时为0
	 */
	public static int getRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
