/*
 * Adds the UserInfo parsed from the results key to the status and reason inherited from
 * AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 登录结果
 */
public class UserLoginResults extends AbstractObject {

	@JsonProperty("results")
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
