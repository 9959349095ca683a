/*
 * Team facts held as strings: city, stadium, champion, coach, and the max_audience key that
 * Jackson maps to maxAudience.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球队信息
 */
public class TeamInfo {

	private String city;
	private String stadium;
	/**
	 * The capacity is kept as a string, so nothing parses or range-checks it; the value is
	 * returned exactly as it was set.
	 */
	@JsonProperty("max_audience")
	private String maxAudience;
	private String champion;
	private String coach;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStadium() {
		return stadium;
	}

	public void setStadium(String stadium) {
		this.stadium = stadium;
	}

	public String getMaxAudience() {
		return maxAudience;
	}

	public void setMaxAudience(String maxAudience) {
		this.maxAudience = maxAudience;
	}

	public String getChampion() {
		return champion;
	}

	public void setChampion(String champion) {
		this.champion = champion;
	}

	public String getCoach() {
		return coach;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}
}
