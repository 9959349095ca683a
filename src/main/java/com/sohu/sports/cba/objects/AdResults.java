/*
 * Binds the JSON key results of a response to one AdInfo object; other members come from
 * AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 广告
 */

public class AdResults extends AbstractObject {
    @JsonProperty("results")
    private AdInfo adInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
