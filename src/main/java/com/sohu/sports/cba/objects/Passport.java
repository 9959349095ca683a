/*
 * Commenter identity nested in each Comment: a nickname, plus the img_url key that Jackson maps to
 * imgUrl. Both are plain strings with no checks.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 评论用户
 */
public class Passport {

	private String nickname;
	@JsonProperty("img_url")
	private String imgUrl;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
