// Stand-in for the Umeng social SDK: share configuration; the stand-in needs no platform handlers.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}
}
