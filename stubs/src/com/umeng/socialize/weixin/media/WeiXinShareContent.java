// Stand-in for the Umeng social SDK: per-platform share content; the stand-in shares the service's text only.
package com.umeng.socialize.weixin.media;

public class WeiXinShareContent {

	public void setTargetUrl(String url) {
	}
}
