/*
 * Groups the parts of a team answer under snake_case JSON keys: team_info, schedule, player and
 * data_type map to a TeamInfo, a Schedule list, a PlayerInfo list and a DataType. Any key the
 * answer lacks leaves its field null.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 球队详情
 */
public class TeamDetail {

	@JsonProperty("team_info")
	private TeamInfo teamInfo;
	@JsonProperty("schedule")
	private List<Schedule> scheduleList;
	/**
	 * The items are PlayerInfo, so they carry no playerpic field as GetPlayer does.
	 */
	@JsonProperty("player")
	private List<PlayerInfo> playerList;
	@JsonProperty("data_type")
	private DataType dataType;

	public TeamInfo getTeamInfo() {
		return teamInfo;
	}

	public void setTeamInfo(TeamInfo teamInfo) {
		this.teamInfo = teamInfo;
	}

	public List<Schedule> getScheduleList() {
		return scheduleList;
	}

	public void setScheduleList(List<Schedule> scheduleList) {
		this.scheduleList = scheduleList;
	}

	public List<PlayerInfo> getPlayerList() {
		return playerList;
	}

	public void setPlayerList(List<PlayerInfo> playerList) {
		this.playerList = playerList;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
}
