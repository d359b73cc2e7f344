/*
 * Holds a game id and an account number as a plain pair of strings, with a no-argument constructor
 * and getter/setter pairs, which is the shape Firebase's database object mapping needs to write
 * and read it.
 */
package com.meltalia.lite.DataHolder;

/* HOLDS THE GAME ID AND ACCOUNT NUMBER USED WHEN JOINING A GAME */
public class MatchJoiningDetails {

    String gameId;
    String accountNumber;

    public MatchJoiningDetails() {
    }

    public MatchJoiningDetails(String gameId, String accountNumber) {
        this.gameId = gameId;
        this.accountNumber = accountNumber;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
