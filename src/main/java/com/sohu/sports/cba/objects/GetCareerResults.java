/*
 * Binds a response's results key to one GetCareer object, read and written through getGetCareer
 * and setGetCareer.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球员生涯
 */

public class GetCareerResults extends AbstractObject {
    @JsonProperty("results")
    private GetCareer getCareer;

    public GetCareer getGetCareer() {
        return getCareer;
    }

    public void setGetCareer(GetCareer getCareer) {
        this.getCareer = getCareer;
    }
}
