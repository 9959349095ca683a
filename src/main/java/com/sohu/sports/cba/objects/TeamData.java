/*
 * Maps the answer's results array to a list of DataInfo items, exposed unchanged through its
 * getter and setter.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 球队数据
 */
public class TeamData {

	@JsonProperty("results")
	private List<DataInfo> dataInfos;

	public List<DataInfo> getDataInfos() {
		return dataInfos;
	}

	public void setDataInfos(List<DataInfo> dataInfos) {
		this.dataInfos = dataInfos;
	}
}
