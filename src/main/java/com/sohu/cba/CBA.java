/*
 * Holds the share text that a web page sets through a JavaScript bridge, so native code can read
 * it later.
 */
package com.sohu.cba;

import android.webkit.JavascriptInterface;

/**
 * 网页通过js接口"cba"设置的分享内容
 */
public class CBA {

	private String shareContent;

	@JavascriptInterface
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareContent() {
		return shareContent;
	}

}
