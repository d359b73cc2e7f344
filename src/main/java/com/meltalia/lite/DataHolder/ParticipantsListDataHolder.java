/*
 * Wraps one participant's game id, which ParticipantsListAdapter shows beside a number taken from
 * the row position.
 */
package com.meltalia.lite.DataHolder;

public class ParticipantsListDataHolder {


    String gameId;


    public ParticipantsListDataHolder(String gameId) {
        this.gameId = gameId;
    }

    public ParticipantsListDataHolder() {
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
