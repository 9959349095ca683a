/*
 * Holds one ranking row read from JSON, with eleven String fields whose keys each match the field
 * name exactly. The @JsonProperty annotations therefore leave the keys unchanged, but they pin
 * each key so that renaming a field in Java does not alter what JSON is read or written.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetRank10 {

    @JsonProperty("playerid")
    private String playerid;
    @JsonProperty("teamid")
    private String teamid;
    @JsonProperty("namecn")
    private String namecn;
    @JsonProperty("gamezburl")
    private String gamezburl;
    /**
     * data is a String like every other field here; no number or date parsing happens in this
     * class, so callers convert it themselves.
     */
    @JsonProperty("data")
    private String data;
    @JsonProperty("playerurl")
    private String playerurl;
    @JsonProperty("teamurl")
    private String teamurl;
    /**
     * date, teamname, bf and ds are the four fields this row carries beyond the seven it shares by
     * name with RankInfo.
     */
    @JsonProperty("date")
    private String date;
    @JsonProperty("teamname")
    private String teamname;
    @JsonProperty("bf")
    private String bf;
    @JsonProperty("ds")
    private String ds;

    /**
     * Any field whose key is absent from the JSON stays null, since nothing here sets defaults.
     */
    public String getPlayerid() {
        return playerid;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getNamecn() {
        return namecn;
    }

    public void setNamecn(String namecn) {
        this.namecn = namecn;
    }

    public String getGamezburl() {
        return gamezburl;
    }

    public void setGamezburl(String gamezburl) {
        this.gamezburl = gamezburl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPlayerurl() {
        return playerurl;
    }

    public void setPlayerurl(String playerurl) {
        this.playerurl = playerurl;
    }

    public String getTeamurl() {
        return teamurl;
    }

    public void setTeamurl(String teamurl) {
        this.teamurl = teamurl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getBf() {
        return bf;
    }

    public void setBf(String bf) {
        this.bf = bf;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }
}
