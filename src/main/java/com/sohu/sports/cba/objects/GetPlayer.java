package com.sohu.sports.cba.objects;

/**
 * 球员信息
 */
public class GetPlayer {

	private String playerpic;
	private String number;
	private String birthday;
	private String country;
	private String stature;
	private String avoirdupois;

	public String getPlayerpic() {
		return playerpic;
	}

	public void setPlayerpic(String playerpic) {
		this.playerpic = playerpic;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getStature() {
		return stature;
	}

	public void setStature(String stature) {
		this.stature = stature;
	}

	public String getAvoirdupois() {
		return avoirdupois;
	}

	public void setAvoirdupois(String avoirdupois) {
		this.avoirdupois = avoirdupois;
	}
}
