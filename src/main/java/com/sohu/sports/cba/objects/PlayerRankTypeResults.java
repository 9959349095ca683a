/*
 * Binds a response's results key to a single DataType object, so the statistic values arrive as
 * one nested record.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 球员场均数据排名
 */

public class PlayerRankTypeResults extends AbstractObject {
    @JsonProperty("results")
    private DataType dataType;

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }
}
