/*
 * Adds one playerpic string to all the fields inherited from PlayerInfo.
 */
package com.sohu.sports.cba.objects;

/**
 * 球员信息：球员资料加上照片
 */
public class GetPlayer extends PlayerInfo {

	private String playerpic;

	public String getPlayerpic() {
		return playerpic;
	}

	public void setPlayerpic(String playerpic) {
		this.playerpic = playerpic;
	}
}
