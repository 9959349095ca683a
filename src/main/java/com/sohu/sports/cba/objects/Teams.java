/*
 * Maps the answer's results array to a list of Team items; getTeamList returns that same list
 * rather than a copy.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 球队列表
 */
public class Teams {

	@JsonProperty("results")
	private List<Team> teamList;

	public List<Team> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<Team> teamList) {
		this.teamList = teamList;
	}
}
