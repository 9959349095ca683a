/*
 * Holds one content string, set and read through plain accessors with no checks.
 */
package com.sohu.sports.cba.objects;

/**
 * 新闻内容
 */
public class NewsContent {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
