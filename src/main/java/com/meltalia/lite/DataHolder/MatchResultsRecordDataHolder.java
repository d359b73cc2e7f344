package com.meltalia.lite.DataHolder;

/**
 * One player's line of a match result. playerWinnings is the key the result list is ordered by,
 * so it is stored as a number.
 */
public class MatchResultsRecordDataHolder {

    /**
     * Firebase maps stored keys to these getter and setter names, so renaming a property stops
     * existing records from reading in.
     */
    String playerName;
    int playerKills;
    /**
     * Numeric, so order by it runs 9 before 50, not by text.
     */
    int playerWinnings;

    /**
     * The empty constructor lets Firebase build a record from stored data.
     */
    public MatchResultsRecordDataHolder() {
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getPlayerKills() {
        return playerKills;
    }

    public void setPlayerKills(int playerKills) {
        this.playerKills = playerKills;
    }

    public int getPlayerWinnings() {
        return playerWinnings;
    }

    public void setPlayerWinnings(int playerWinnings) {
        this.playerWinnings = playerWinnings;
    }
}
