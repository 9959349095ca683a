/*
 * Binds a response's results key to a list of IntegralInfo entries; a missing key leaves the list
 * null, while an empty JSON array yields an empty list.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 积分结果json实体
 */
public class IntegralResults extends AbstractObject {

    @JsonProperty("results")
    private List<IntegralInfo> integralInfoList;

    public List<IntegralInfo> getIntegralInfoList() {
        return integralInfoList;
    }

    public void setIntegralInfoList(List<IntegralInfo> integralInfoList) {
        this.integralInfoList = integralInfoList;
    }
}
