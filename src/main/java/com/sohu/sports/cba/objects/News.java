/*
 * Holds one news item bound from JSON, where three snake_case keys map through @JsonProperty and
 * the remaining fields bind under their own names. All fields are Strings except isAd, an int
 * flag.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 新闻
 */

public class News {

    private String title;
    private String url;
    @JsonProperty("news_time")
    private String newsTime;
    /**
     * commentSum is kept as text, so it must be parsed before any counting or sorting.
     */
    @JsonProperty("comment_sum")
    private String commentSum;
    /**
     * imgUrl, adImageUrl and articeid have no annotation, so their JSON keys are the field names
     * exactly as spelled.
     */
    private String imgUrl;
    @JsonProperty("comment_topic_id")
    private String commentTopicId;
    private String adImageUrl; //广告
    /**
     * isAd starts at 0 and keeps that value when the JSON has no isAd key; with getIsAd and
     * setIsAd it binds under the key isAd.
     */
    private int isAd = 0;
    private String articeid;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getArticeid() {
        return articeid;
    }

    public void setArticeid(String articeid) {
        this.articeid = articeid;
    }

    public String getCommentTopicId() {
        return commentTopicId;
    }

    public void setCommentTopicId(String commentTopicId) {
        this.commentTopicId = commentTopicId;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(String commentSum) {
        this.commentSum = commentSum;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }
}
