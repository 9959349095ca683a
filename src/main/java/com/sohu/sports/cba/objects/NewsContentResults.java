/*
 * Binds a response's results key to a single NewsContent object, returned by getNewsContent and
 * null when that key is absent.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NewsContentResults extends AbstractObject {
    @JsonProperty("results")
    private NewsContent newsContent;

    public NewsContent getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(NewsContent newsContent) {
        this.newsContent = newsContent;
    }
}
