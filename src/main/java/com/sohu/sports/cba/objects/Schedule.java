/*
 * Holds one scheduled game as read from JSON, plus view helpers that turn its status and
 * reservation strings into display text, a color resource and an icon resource. The status string
 * drives every helper: "0" selects the not-yet-started look, "1" the in-progress look, and any
 * other value falls through to the defaults. getScheduleTime prefers the epoch-seconds timestamp
 * and falls back to the server-supplied display date when the timestamp is 0.
 */
package com.sohu.sports.cba.objects;

import android.annotation.SuppressLint;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.sohu.cba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Schedule {
	private String adImageUrl;

	private String gamecode;

	private String hteamurl;

	private String hteampicurl;

	private String vteamurl;

	private String vteampicurl;

	private String season;
	private String hteamid;
	private String vteamid;
	private String hteamname;
	private String vteamname;
	private String status;
	private String gametype;
	private String reserve = "0"; // 0 未预约 1预约
	private String news;
	private String videoes;
	private String photoes;
	private String round;

	public String getGamecode() {
		return gamecode;
	}

	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	public String getHteamurl() {
		return hteamurl;
	}

	public void setHteamurl(String hteamurl) {
		this.hteamurl = hteamurl;
	}

	public String getHteampicurl() {
		return hteampicurl;
	}

	public void setHteampicurl(String hteampicurl) {
		this.hteampicurl = hteampicurl;
	}

	public String getVteamurl() {
		return vteamurl;
	}

	public void setVteamurl(String vteamurl) {
		this.vteamurl = vteamurl;
	}

	public String getVteampicurl() {
		return vteampicurl;
	}

	public void setVteampicurl(String vteampicurl) {
		this.vteampicurl = vteampicurl;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getHteamid() {
		return hteamid;
	}

	public void setHteamid(String hteamid) {
		this.hteamid = hteamid;
	}

	public String getVteamid() {
		return vteamid;
	}

	public void setVteamid(String vteamid) {
		this.vteamid = vteamid;
	}

	public String getHteamname() {
		return hteamname;
	}

	public void setHteamname(String hteamname) {
		this.hteamname = hteamname;
	}

	public String getVteamname() {
		return vteamname;
	}

	public void setVteamname(String vteamname) {
		this.vteamname = vteamname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGametype() {
		return gametype;
	}

	public void setGametype(String gametype) {
		this.gametype = gametype;
	}

	public String getZb() {
		return zb;
	}

	public void setZb(String zb) {
		this.zb = zb;
	}

	private String zb;
	/**
	 * Jackson fills this from the "game_date" key; unannotated fields bind by their getter and
	 * setter names.
	 */
	@JsonProperty("game_date")
	private String gameDate;

	public String getGameDate() {
		return gameDate;
	}

	public void setGameDate(String gameDate) {
		this.gameDate = gameDate;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private long timestamp;
	private int htotal;
	private int vtotal;
	private String serial;

	public int getHtotal() {
		return htotal;
	}

	public void setHtotal(int htotal) {
		this.htotal = htotal;
	}

	public int getVtotal() {
		return vtotal;
	}

	public void setVtotal(int vtotal) {
		this.vtotal = vtotal;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public String getVideoes() {
		return videoes;
	}

	public void setVideoes(String videoes) {
		this.videoes = videoes;
	}

	public String getPhotoes() {
		return photoes;
	}

	public void setPhotoes(String photoes) {
		this.photoes = photoes;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	/**
	 * Bound from the "show_date" key, and returned by getScheduleTime as the displayed text when
	 * no timestamp is set.
	 */
	@JsonProperty("show_date")
	private String showDate;

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getReserve() {

		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	private String zhibo;

	public String getZhibo() {
		return zhibo;
	}

	public void setZhibo(String zhibo) {
		this.zhibo = zhibo;
	}

	public String getZhibo_stat() {
		return zhibo_stat;
	}

	public void setZhibo_stat(String zhibo_stat) {
		this.zhibo_stat = zhibo_stat;
	}

	private String zhibo_stat;

	/**
	 * Status "0" yields the placeholder text; any other status, null included, prints the two
	 * totals home first, so htotal 98 and vtotal 87 give "98 : 87".
	 */
	public String getScoreString() {
		String score;
		if ("0".equals(getStatus())) {
			score = "敬请期待";
		} else {
			score = String.format("%s : %s", getHtotal(), getVtotal());
		}
		return score;
	}

	/**
	 * Starts from the platform white and overrides it only for status "0" or "1"; a status such as
	 * "2", or null, keeps white.
	 */
	public int getScoreColorID() {
		int resID = android.R.color.white;

		if ("0".equals(getStatus())) {
			resID = R.color.team_waiting_for_tip_color;
		}

		if ("1".equals(getStatus())) {
			resID = R.color.team_fighting_tip_color;
		}
		return resID;
	}

	/**
	 * The report icon is the fallback. Status "1" gives the watch icon, and status "0" picks
	 * subscribe or unsubscribe from the reserve flag. Status "0" with a reserve value other than
	 * "0" or "1" still gets the report icon.
	 */
	public int getReserveStatusResID() {
		int resId = R.drawable.cba_icon_report;

		if ("0".equals(getStatus())) {
			if ("0".equals(getReserve())) {
				resId = R.drawable.cba_icon_subscribe;
			}

			if ("1".equals(getReserve())) {
				resId = R.drawable.cba_icon_unsubscribe;
			}
		}

		if ("1".equals(getStatus())) {
			resId = R.drawable.cba_icon_watch;
		}
		return resId;
	}

	@SuppressLint("SimpleDateFormat")
	public String getScheduleTime() {
		// A timestamp of 0 means none was given, so the display date is returned as is, which may
		// be null.
		if (getTimestamp() == 0) {
			return getShowDate();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
		// The timestamp is in seconds, and multiplying by 1000 gives the milliseconds the
		// formatter expects, so 1000 seconds becomes 1,000,000 ms. The text uses the device's
		// default time zone.
		String schedulDate = formatter.format(getTimestamp() * 1000);
		try {

			// Parsing the just-formatted text back serves only as a check; the parsed value is
			// discarded, and a ParseException swaps in the display date.
			formatter.parse(schedulDate);
		} catch (ParseException e) {
			e.printStackTrace();
			schedulDate = getShowDate();
		}
		return schedulDate;
	}

	/**
	 * Starts at 0, so a response without this key reads as 0.
	 */
	private int isAd = 0;

	public int getIsAd() {
		return isAd;
	}

	public void setIsAd(int isAd) {
		this.isAd = isAd;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
}
