/*
 * Carries one team as parsed by Jackson, with each field bound to a differently named JSON key
 * through its annotation. Renaming a field therefore leaves the JSON mapping unchanged, while
 * renaming a key needs the annotation updated.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Team {
    @JsonProperty("team_h_code")
	private String teamCode;

    @JsonProperty("team_name_s")
	private String teamShortName;
	
	@JsonProperty("teamurl")
	private String teamUrl;

	@JsonProperty("picurl")
	private String teamImage;
	
    @JsonProperty("team_name")
	private String teamName;

	/**
	 * Getters and setters keep the Java names, yet serializing still writes the annotated keys,
	 * because Jackson links each accessor to its annotated field.
	 */
	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamShortName() {
		return teamShortName;
	}

	public void setTeamShortName(String teamShortName) {
		this.teamShortName = teamShortName;
	}

	public String getTeamUrl() {
		return teamUrl;
	}

	public void setTeamUrl(String teamUrl) {
		this.teamUrl = teamUrl;
	}

	public String getTeamImage() {
		return teamImage;
	}

	public void setTeamImage(String teamImage) {
		this.teamImage = teamImage;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	
	
	
}
