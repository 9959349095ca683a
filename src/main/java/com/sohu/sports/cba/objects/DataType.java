/*
 * Carries a set of per-player statistic values bound from JSON, with snake_case keys mapped to
 * camelCase fields through @JsonProperty and the single-word keys bound by field name. Every
 * value, including the percentages, is kept as a String, so callers must parse it before comparing
 * or doing arithmetic, and a key absent from the JSON leaves its field null.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataType {
    @JsonProperty("rebounds_total")
    private String reboundsTotal;
    /**
     * assists, steals, turnovers and points carry no annotation, so their JSON keys are exactly
     * these field names.
     */
    private String assists;
    private String steals;
    @JsonProperty("blocked_shots")
    private String blockedShots;
    private String turnovers;
    @JsonProperty("personal_fouls")
    private String personalFouls;
    /**
     * The three percentage fields keep whatever text the JSON gives; no conversion or range check
     * happens here, so a value such as "45.5" must be parsed by the caller.
     */
    @JsonProperty("field_goals_percentage")
    private String fieldGoalsPercentage;
    @JsonProperty("three_point_field_goals_percentage")
    private String threePointFieldGoalsPercentage;
    @JsonProperty("free_throws_percentage")
    private String freeThrowsPercentage;
    private String points;

    /**
     * Each getter and setter name matches its field, so Jackson links the pair to the annotated
     * field and uses the snake_case key for reading and writing.
     */
    public String getReboundsTotal() {
        return reboundsTotal;
    }

    public void setReboundsTotal(String reboundsTotal) {
        this.reboundsTotal = reboundsTotal;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getBlockedShots() {
        return blockedShots;
    }

    public void setBlockedShots(String blockedShots) {
        this.blockedShots = blockedShots;
    }

    public String getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(String turnovers) {
        this.turnovers = turnovers;
    }

    public String getPersonalFouls() {
        return personalFouls;
    }

    public void setPersonalFouls(String personalFouls) {
        this.personalFouls = personalFouls;
    }

    public String getFieldGoalsPercentage() {
        return fieldGoalsPercentage;
    }

    public void setFieldGoalsPercentage(String fieldGoalsPercentage) {
        this.fieldGoalsPercentage = fieldGoalsPercentage;
    }

    public String getThreePointFieldGoalsPercentage() {
        return threePointFieldGoalsPercentage;
    }

    public void setThreePointFieldGoalsPercentage(String threePointFieldGoalsPercentage) {
        this.threePointFieldGoalsPercentage = threePointFieldGoalsPercentage;
    }

    public String getFreeThrowsPercentage() {
        return freeThrowsPercentage;
    }

    public void setFreeThrowsPercentage(String freeThrowsPercentage) {
        this.freeThrowsPercentage = freeThrowsPercentage;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
