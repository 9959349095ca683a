/*
 * Response wrapper whose "results" object becomes Schedules; AccountService reads its status and
 * reason, which are inherited from AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SchedulesResults extends AbstractObject {

    @JsonProperty("results")
	private Schedules schedules;

	public Schedules getSchedules() {
		return schedules;
	}

	public void setSchedules(Schedules schedules) {
		this.schedules = schedules;
	}
	
}
