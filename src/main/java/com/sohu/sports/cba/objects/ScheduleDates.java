/*
 * Maps a JSON object whose "results" array becomes a list of ScheduleDate entries, alongside a
 * match-day string and two integer counters.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDates {
    /**
     * Starts as an empty list, so reading it before or without deserialization gives no null,
     * unless the setter is passed null.
     */
    @JsonProperty("results")
	private List<ScheduleDate> scheduleDateList = new ArrayList<ScheduleDate>();
	
	private String match_day;
	
	public List<ScheduleDate> getScheduleDateList() {
		return scheduleDateList;
	}

	public void setScheduleDateList(List<ScheduleDate> scheduleDateList) {
		this.scheduleDateList = scheduleDateList;
	}

	public String getMatch_day() {
		return match_day;
	}

	public void setMatch_day(String match_day) {
		this.match_day = match_day;
	}

	private int counts = 0;

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}
	
	private int ios_online_v;
	public int getIos_online_v() {
		return ios_online_v;
	}

	public void setIos_online_v(int ios_online_v) {
		this.ios_online_v = ios_online_v;
	}
}
