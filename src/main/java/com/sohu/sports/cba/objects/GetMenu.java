/*
 * Plain holder for one menu entry's id, title and url strings, each set and read through bean
 * accessors with no checks.
 */
package com.sohu.sports.cba.objects;

/**
 * 菜单项
 */
public class GetMenu {

	private String id;
	private String title;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
