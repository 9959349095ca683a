/*
 * Response wrapper binding the "results" object to Teams, with the shared response fields from
 * AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TeamsResults extends AbstractObject {
    @JsonProperty("results")
    private Teams teams;

    public Teams getTeams() {
        return teams;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }

}
