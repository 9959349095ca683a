/*
 * One date entry: the dateall and weekday strings as the server sends them, plus an int today that
 * stays 0 when the answer leaves it out.
 */
package com.sohu.sports.cba.objects;

/**
 * 赛程日期
 */
public class ScheduleDate {

	private String dateall;
	private String weekday;
	private int today;

	public String getDateall() {
		return dateall;
	}

	public void setDateall(String dateall) {
		this.dateall = dateall;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public int getToday() {
		return today;
	}

	public void setToday(int today) {
		this.today = today;
	}
}
