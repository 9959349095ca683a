/*
 * Maps the answer's results array to a list of Schedule items; TeamDetail holds lists of the same
 * Schedule type under its schedule key.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 赛程列表
 */
public class Schedules {

	@JsonProperty("results")
	private List<Schedule> scheduleList;

	public List<Schedule> getScheduleList() {
		return scheduleList;
	}

	public void setScheduleList(List<Schedule> scheduleList) {
		this.scheduleList = scheduleList;
	}
}
