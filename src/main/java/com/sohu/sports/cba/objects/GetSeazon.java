/*
 * Holds one season row bound from JSON: five String fields, each annotated with a key identical to
 * its own name, so the annotations fix the keys without renaming them.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 赛季
 */

public class GetSeazon {

    /**
     * Every value, data included, is kept as raw text; a key missing from the JSON leaves its
     * field null.
     */
    @JsonProperty("sj")
    private String sj;
    @JsonProperty("teamid")
    private String teamid;
    @JsonProperty("teamname")
    private String teamname;
    @JsonProperty("teamurl")
    private String teamurl;
    @JsonProperty("data")
    private String data;

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamurl() {
        return teamurl;
    }

    public void setTeamurl(String teamurl) {
        this.teamurl = teamurl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
