/*
 * Response wrapper binding the "results" object to TeamDetail; status and the other common
 * response fields are inherited from AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TeamDetailResults extends AbstractObject {
    @JsonProperty("results")
    private TeamDetail teamDetail;

    public TeamDetail getTeamDetail() {
        return teamDetail;
    }

    public void setTeamDetail(TeamDetail teamDetail) {
        this.teamDetail = teamDetail;
    }
}
