/*
 * Plain holder for an ad's image and link strings, filled through its setters and read through its
 * getters with no checks.
 */
package com.sohu.sports.cba.objects;

/**
 * 广告信息
 */
public class AdInfo {

	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
