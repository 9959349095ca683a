// Stand-in for the Umeng social SDK: a platform handler; the stand-in talks to no platform, so registering it does nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {

	public void setTargetUrl(String url) {
	}

	public void addToSocialSDK() {
	}
}
