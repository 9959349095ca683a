// Stand-in for the Baidu push SDK: no push channel exists here. Starting binds at once and broadcasts the bind result
// to the app's own push receiver, with ids made for this install and the API key; stopping and resuming do nothing.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences install = context.getSharedPreferences("baidu_push_stand_in", Context.MODE_PRIVATE);
		String channelId = install.getString("channel_id", null);
		if (channelId == null) {
			channelId = String.valueOf(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);
			install.edit().putString("channel_id", channelId).commit();
		}
		String appId = String.valueOf(apiKey.hashCode() & Integer.MAX_VALUE);
		context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
				.putExtra("error_code", 0)
				.putExtra("app_id", appId)
				.putExtra("user_id", String.valueOf(UUID.nameUUIDFromBytes((appId + channelId).getBytes())
						.getMostSignificantBits() & Long.MAX_VALUE))
				.putExtra("channel_id", channelId)
				.putExtra("request_id", String.valueOf(System.currentTimeMillis())));
	}

	public static void stopWork(Context context) {
	}

	public static void resumeWork(Context context) {
	}
}
