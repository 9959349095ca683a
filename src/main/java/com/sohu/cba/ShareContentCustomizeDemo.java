/*
 * Adjusts share parameters per platform: only when the target platform's name is "Twitter" is the
 * text replaced with a fixed string.
 */
package com.sohu.cba;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享内容编辑页的操作演示
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if("Twitter".equals(platform.getName())) {
			String text = "sharecontent";
			paramsToShare.setText(text);
		}
	}
	
}
