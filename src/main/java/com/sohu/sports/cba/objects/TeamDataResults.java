/*
 * Response wrapper that binds the "results" object to TeamData on top of the shared fields from
 * AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TeamDataResults extends AbstractObject {

    @JsonProperty("results")
	private TeamData teamData;

	public TeamData getTeamData() {
		return teamData;
	}

	public void setTeamData(TeamData teamData) {
		this.teamData = teamData;
	}
}
