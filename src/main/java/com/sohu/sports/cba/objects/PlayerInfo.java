/*
 * Holds one player's record bound from JSON by Jackson: a season and game-stat block, keyed mostly
 * in snake_case, followed by profile fields such as name, position and birthday. Multi-word keys
 * reach camelCase fields through @JsonProperty, and single-word keys such as points or intro bind
 * under the field name. Every field is a String, so counts, minutes and dates stay raw text and
 * must be parsed by callers. The class has no logic of its own; each getter and setter only reads
 * or writes its field, and a key absent from the JSON leaves that field null.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerInfo {

    /**
     * id binds under the key id; nothing here ties it to playerCode or playerNo, which come from
     * separate keys.
     */
    private String id;
    /**
     * seasonCode and season are independent keys; the class neither derives one from the other nor
     * checks that they agree.
     */
    @JsonProperty("season_code")
    private String seasonCode;
    private String season;
    private String phase;
    private String serial;
    @JsonProperty("team_name")
    private String teamName;
    @JsonProperty("player_name")
    private String playerName;
    @JsonProperty("team_code")
    private String teamCode;
    /**
     * playerNum, playerNo and number arrive under three different keys and are stored separately,
     * so setting one leaves the others unchanged.
     */
    @JsonProperty("player_num")
    private String playerNum;
    @JsonProperty("player_code")
    private String playerCode;
    /**
     * isStarting is a String, not a boolean; its getter getIsStarting pairs with this field, so
     * the key stays is_starting for both reading and writing.
     */
    @JsonProperty("is_starting")
    private String isStarting;
    /**
     * minutes is raw text whose format is set by the source JSON; nothing here converts it to a
     * number.
     */
    private String minutes;
    private String points;
    /**
     * Made and attempted counts come in pairs as strings; a shooting rate needs both parsed, for
     * example fieldGoals "5" over fieldGoalsAttempted "10" gives 5 / 10 = 0.5, and an attempted
     * value of "0" must be handled before dividing.
     */
    @JsonProperty("field_goals")
    private String fieldGoals;
    @JsonProperty("field_goals_attempted")
    private String fieldGoalsAttempted;
    @JsonProperty("three_goals")
    private String threeGoals;
    @JsonProperty("three_goals_attempted")
    private String threeGoalsAttempted;
    @JsonProperty("free_goals")
    private String freeGoals;
    @JsonProperty("free_goals_attempted")
    private String freeGoalsAttempted;
    /**
     * Offensive and defensive rebounds are stored under two separate keys; no total is computed
     * here, so a caller adds them, for example "3" and "7" parsed give 10.
     */
    @JsonProperty("rebounds_offensive")
    private String reboundsOffensive;
    @JsonProperty("rebounds_defensive")
    private String reboundsDefensive;
    @JsonProperty("fast_break")
    private String fastBreak;
    /**
     * assists, dunks, blocks, steals and turnovers are single-word keys bound by field name.
     */
    private String assists;
    private String dunks;
    /**
     * dunksFalse is bound from dunks_false and is independent of dunks; nothing here enforces any
     * relation between them.
     */
    @JsonProperty("dunks_false")
    private String dunksFalse;
    private String blocks;
    private String steals;
    private String turnovers;
    /**
     * The five foul keys are each copied as given; allFouls is read as received and is not
     * recomputed from the other foul fields.
     */
    @JsonProperty("fouls_on")
    private String foulsOn;
    @JsonProperty("rebounds_shot")
    private String reboundsShot;
    @JsonProperty("rebounds_shot_false")
    private String reboundsShotFalse;
    @JsonProperty("offensive_fouls")
    private String offensiveFouls;
    @JsonProperty("other_fouls")
    private String otherFouls;
    @JsonProperty("defensive_fouls")
    private String defensiveFouls;
    @JsonProperty("all_fouls")
    private String allFouls;

    /**
     * updateTime is kept as text; no date parsing or time zone handling happens in this class.
     */
    @JsonProperty("update_time")
    private String updateTime;

    /**
     * playerNo, enName and teamNo use annotated keys; position through intro carry no annotation
     * and bind under their own field names.
     */
    @JsonProperty("player_no")
    private String playerNo;
    @JsonProperty("en_name")
    private String enName;
    /**
     * teamNo and teamCode come from different keys and are stored apart, so code that matches
     * teams must choose which one it compares.
     */
    @JsonProperty("team_no")
    private String teamNo;
    private String position;
    private String number;
    /**
     * birthday, stature and avoirdupois stay as raw strings; any unit or format is whatever the
     * source JSON supplies.
     */
    private String birthday;
    private String country;
    private String stature;
    private String avoirdupois;
    /**
     * intro is stored exactly as received, with no trimming or length limit applied here.
     */
    private String intro;


    /**
     * All accessors below are plain reads and writes with no validation, so a setter accepts null
     * or any text and a getter returns it unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeasonCode() {
        return seasonCode;
    }

    public void setSeasonCode(String seasonCode) {
        this.seasonCode = seasonCode;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getIsStarting() {
        return isStarting;
    }

    public void setIsStarting(String isStarting) {
        this.isStarting = isStarting;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getFieldGoals() {
        return fieldGoals;
    }

    public void setFieldGoals(String fieldGoals) {
        this.fieldGoals = fieldGoals;
    }

    public String getFieldGoalsAttempted() {
        return fieldGoalsAttempted;
    }

    public void setFieldGoalsAttempted(String fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
    }

    public String getThreeGoals() {
        return threeGoals;
    }

    public void setThreeGoals(String threeGoals) {
        this.threeGoals = threeGoals;
    }

    public String getThreeGoalsAttempted() {
        return threeGoalsAttempted;
    }

    public void setThreeGoalsAttempted(String threeGoalsAttempted) {
        this.threeGoalsAttempted = threeGoalsAttempted;
    }

    public String getFreeGoals() {
        return freeGoals;
    }

    public void setFreeGoals(String freeGoals) {
        this.freeGoals = freeGoals;
    }

    public String getFreeGoalsAttempted() {
        return freeGoalsAttempted;
    }

    public void setFreeGoalsAttempted(String freeGoalsAttempted) {
        this.freeGoalsAttempted = freeGoalsAttempted;
    }

    public String getReboundsOffensive() {
        return reboundsOffensive;
    }

    public void setReboundsOffensive(String reboundsOffensive) {
        this.reboundsOffensive = reboundsOffensive;
    }

    public String getReboundsDefensive() {
        return reboundsDefensive;
    }

    public void setReboundsDefensive(String reboundsDefensive) {
        this.reboundsDefensive = reboundsDefensive;
    }

    public String getFastBreak() {
        return fastBreak;
    }

    public void setFastBreak(String fastBreak) {
        this.fastBreak = fastBreak;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getDunks() {
        return dunks;
    }

    public void setDunks(String dunks) {
        this.dunks = dunks;
    }

    public String getDunksFalse() {
        return dunksFalse;
    }

    public void setDunksFalse(String dunksFalse) {
        this.dunksFalse = dunksFalse;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(String turnovers) {
        this.turnovers = turnovers;
    }

    public String getFoulsOn() {
        return foulsOn;
    }

    public void setFoulsOn(String foulsOn) {
        this.foulsOn = foulsOn;
    }

    public String getReboundsShot() {
        return reboundsShot;
    }

    public void setReboundsShot(String reboundsShot) {
        this.reboundsShot = reboundsShot;
    }

    public String getReboundsShotFalse() {
        return reboundsShotFalse;
    }

    public void setReboundsShotFalse(String reboundsShotFalse) {
        this.reboundsShotFalse = reboundsShotFalse;
    }

    public String getOffensiveFouls() {
        return offensiveFouls;
    }

    public void setOffensiveFouls(String offensiveFouls) {
        this.offensiveFouls = offensiveFouls;
    }

    public String getOtherFouls() {
        return otherFouls;
    }

    public void setOtherFouls(String otherFouls) {
        this.otherFouls = otherFouls;
    }

    public String getDefensiveFouls() {
        return defensiveFouls;
    }

    public void setDefensiveFouls(String defensiveFouls) {
        this.defensiveFouls = defensiveFouls;
    }

    public String getAllFouls() {
        return allFouls;
    }

    public void setAllFouls(String allFouls) {
        this.allFouls = allFouls;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPlayerNo() {
        return playerNo;
    }

    public void setPlayerNo(String playerNo) {
        this.playerNo = playerNo;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
