/*
 * Binds a response's results key to one NewsList object, not a bare array, exposed through
 * getNewsList.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 新闻列表返回
 */

public class NewsListResults extends AbstractObject {
    @JsonProperty("results")
    private NewsList newsList;

    public NewsList getNewsList() {
        return newsList;
    }

    public void setNewsList(NewsList newsList) {
        this.newsList = newsList;
    }
}
