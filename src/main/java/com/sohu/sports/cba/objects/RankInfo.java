/*
 * Holds one ranking entry with seven String fields and no Jackson annotations, so each JSON key
 * must match its field name exactly.
 */
package com.sohu.sports.cba.objects;

/**
 * Its seven fields carry the same names as seven fields of GetRank10, which adds date, teamname,
 * bf and ds.
 */
public class RankInfo {

    private String playerid;
    private String teamid;
    private String namecn;
    private String gamezburl;
    /**
     * data is raw text; any numeric ranking value must be parsed by the caller, and a missing key
     * leaves it null.
     */
    private String data;
    private String playerurl;
    private String teamurl;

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
}
