/*
 * Binds a response's results key to a single GetPlayer object, stored in the field that
 * getGetPlayer and setGetPlayer expose.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球员
 */

public class GetPlayerResults extends AbstractObject {
    @JsonProperty("results")
    private GetPlayer getPlayer;

    public GetPlayer getGetPlayer() {
        return getPlayer;
    }

    public void setGetPlayer(GetPlayer getPlayer) {
        this.getPlayer = getPlayer;
    }
}
