/*
 * Holds one player entry read by Jackson: three keys are mapped through @JsonProperty, while data
 * and data1 bind under their own field names.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球员信息
 */

public class DataInfo {

    @JsonProperty("player_code")
    private String playerCode;
    @JsonProperty("player_name")
    private String playerName;
    @JsonProperty("playerurl")
    private String playerurl;
    private String data;
    /**
     * As a primitive int, data1 reads 0 when the JSON lacks it, unlike the String fields, which
     * stay null.
     */
    private int data1;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerurl() {
        return playerurl;
    }

    public void setPlayerurl(String playerurl) {
        this.playerurl = playerurl;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getData1() {
        return data1;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }
}
