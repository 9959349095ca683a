/*
 * One standings row: the team name from the JSON key team_name, win and loss counts, and a wl
 * string kept exactly as the server sends it.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 积分
 */
public class IntegralInfo {

	@JsonProperty("team_name")
	private String teamName;
	/**
	 * win and loss stay 0 when the answer omits them, and nothing here derives wl from the two
	 * counts.
	 */
	private int win;
	private int loss;
	private String wl;

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getLoss() {
		return loss;
	}

	public void setLoss(int loss) {
		this.loss = loss;
	}

	public String getWl() {
		return wl;
	}

	public void setWl(String wl) {
		this.wl = wl;
	}
}
