/*
 * Data object for one comment: the poster's Passport, the text, a creation time and a support
 * count, with the JSON keys create_time and support_count mapped by Jackson. The time has no plain
 * getter and is only read back as the formatted string below.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评论
 */
public class Comment {

	private Passport passport;
	private String content;
	@JsonProperty("create_time")
	private long createTime;
	@JsonProperty("support_count")
	private int supportCount;

	public Passport getPassport() {
		return passport;
	}

	public void setPassport(Passport passport) {
		this.passport = passport;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	/**
	 * create_time是毫秒时间戳，显示为yyyy-MM-dd HH:mm
	 */
	public String getCreateTimeString() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
		// uses the device's default time zone, so 0 prints as 1970-01-01 08:00 under UTC+8.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createTime));
	}
}
