/*
 * Binds a response's results key to one GetTeamRank object, so the team ranking arrives as a
 * single value, not a list.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球队排名
 */

public class GetRankTeamResults extends AbstractObject {
    @JsonProperty("results")
    private GetTeamRank getTeamRank;

    public GetTeamRank getGetTeamRank() {
        return getTeamRank;
    }

    public void setGetTeamRank(GetTeamRank getTeamRank) {
        this.getTeamRank = getTeamRank;
    }
}
