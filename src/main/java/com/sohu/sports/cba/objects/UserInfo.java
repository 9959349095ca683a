/*
 * Logged-in user fields held as plain strings: passport, nick and avatar. UserLoginResults carries
 * one of these under its results key.
 */
package com.sohu.sports.cba.objects;

/**
 * 用户信息
 */
public class UserInfo {

	private String passport;
	private String nick;
	private String avatar;

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
