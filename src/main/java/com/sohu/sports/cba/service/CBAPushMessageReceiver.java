/*
 * Receives the push library's bind callback and stores the appid, userId, channelId and requestId
 * in preferences through SharedPreferencesUtils, under GlobalConfig keys.
 */
package com.sohu.sports.cba.service;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

/**
 * 百度推送绑定结果：保存appid、userid、channelid和requestid，账户页面绑定时发送给服务器
 */
public class CBAPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		// A non-zero errorCode stores nothing and leaves any ids saved earlier in place. Each
		// setParam commits on its own, so the four values are written one after another rather
		// than all at once.
		if (errorCode == 0) {
			SharedPreferencesUtils.setParam(context, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_APPID, appid);
			SharedPreferencesUtils.setParam(context, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_USERID, userId);
			SharedPreferencesUtils.setParam(context, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_CHANNELID, channelId);
			SharedPreferencesUtils.setParam(context, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_REQUESTID, requestId);
		}
	}
}
