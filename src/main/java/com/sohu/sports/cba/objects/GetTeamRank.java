/*
 * Maps the answer's results array to a list of GetRank10 items through the getSeazons field and
 * its accessors.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 队内排行
 */
public class GetTeamRank {

	@JsonProperty("results")
	private List<GetRank10> getSeazons;

	public List<GetRank10> getGetSeazons() {
		return getSeazons;
	}

	public void setGetSeazons(List<GetRank10> getSeazons) {
		this.getSeazons = getSeazons;
	}
}
