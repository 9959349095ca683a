// Stand-in for the Umeng social SDK: sharing shows the share content in a dialog, sign-in answers at once with an id and token for the platform.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.media.UMImage;

import java.util.Locale;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private UMImage shareMedia;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Shows what would be shared: the share content, with the share image as icon. */
	public void openShare(Activity activity, boolean forceLogin) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("分享").setMessage(shareContent);
		if (shareMedia != null) {
			builder.setIcon(shareMedia.getResId());
		}
		builder.show();
	}

	/** Signs in with the platform: the user id and token are derived from the platform name. */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		String name = platform.name().toLowerCase(Locale.ROOT);
		Bundle value = new Bundle();
		value.putString("uid", name + "_user");
		value.putString("access_token", name + "_token");
		listener.onComplete(value, platform);
	}
}
