// Stand-in for the Baidu push SDK's message receiver, the base of an app's push receiver: it hands the bind result
// that PushManager.startWork broadcasts to the app on to onBind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		onBind(context, intent.getIntExtra("error_code", -1), intent.getStringExtra("app_id"),
				intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);
}
