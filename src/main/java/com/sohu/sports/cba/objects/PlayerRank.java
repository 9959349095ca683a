/*
 * Maps the answer's results array to a list of RankInfo items, which are read and replaced through
 * its two accessors.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 球员排行
 */
public class PlayerRank {

	@JsonProperty("results")
	private List<RankInfo> rankInfos;

	public List<RankInfo> getRankInfos() {
		return rankInfos;
	}

	public void setRankInfos(List<RankInfo> rankInfos) {
		this.rankInfos = rankInfos;
	}
}
