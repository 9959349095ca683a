/*
 * Response wrapper: the "results" object is bound to ScheduleDates, while the common response
 * fields come from AbstractObject.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ScheduleDatesResults extends AbstractObject {

    @JsonProperty("results")
	private ScheduleDates scheduleDates;

	public ScheduleDates getScheduleDates() {
		return scheduleDates;
	}

	public void setScheduleDates(ScheduleDates scheduleDates) {
		this.scheduleDates = scheduleDates;
	}
	
}
