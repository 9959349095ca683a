/*
 * Maps the answer's results array to a list of News items; the list is null until a setter or
 * Jackson fills it.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsList {

	@JsonProperty("results")
	private List<News> newsList;

	public List<News> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<News> newsList) {
		this.newsList = newsList;
	}
}
