/*
 * Binds a response's results key to one PlayerRank object, read through getPlayerRank and null
 * when the key is absent.
 */
package com.sohu.sports.cba.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerRankResults extends AbstractObject {
    @JsonProperty("results")
    private PlayerRank playerRank;

    public PlayerRank getPlayerRank() {
        return playerRank;
    }

    public void setPlayerRank(PlayerRank playerRank) {
        this.playerRank = playerRank;
    }
}
