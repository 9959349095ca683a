/*
 * Binds a response's results key to a list of GetMenu entries; the list stays null, not empty,
 * when that key is missing.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 菜单
 */

public class GetMenuResults extends AbstractObject {
    @JsonProperty("results")
    private List<GetMenu> getMenu;

    public List<GetMenu> getGetMenu() {
        return getMenu;
    }

    public void setGetMenu(List<GetMenu> getMenu) {
        this.getMenu = getMenu;
    }
}
