/*
 * Holds a player's list of GetSeazon entries, read by Jackson from the results array of the
 * answer.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 球员生涯
 */
public class GetCareer {

	@JsonProperty("results")
	private List<GetSeazon> getSeazons;

	public List<GetSeazon> getGetSeazons() {
		return getSeazons;
	}

	public void setGetSeazons(List<GetSeazon> getSeazons) {
		this.getSeazons = getSeazons;
	}
}
