/*
 * Holds one match result's details as nine strings, with an empty constructor and a getter/setter
 * pair for each field. Firebase's object mapping uses the no-argument constructor and setters to
 * build one from a snapshot, matching database keys to the getter/setter names. Renaming a pair
 * therefore changes which key it reads.
 */
package com.meltalia.lite.DataHolder;

public class MatchResultsListDataHolder {


    /**
     * Fee, per-kill amount and prize pool are kept as text, so any arithmetic on them needs
     * parsing first, and a non-numeric value is stored without complaint.
     */
    String matchDate;
    String matchEntryFee;
    String matchMap;
    String matchPerKill;
    String matchPrizePool;

    String matchTitle;
    String matchType;
    String matchVersion;
    /**
     * matchNumber is the only field here that OnGoingMatchesDataHolder does not have.
     */
    String matchNumber;


    public MatchResultsListDataHolder() {
    }

    /**
     * All nine arguments are Strings taken by position, from matchDate to matchNumber, so swapping
     * two of them still compiles and silently stores each value in the wrong field.
     */
    public MatchResultsListDataHolder(String matchDate, String matchEntryFee, String matchMap, String matchPerKill, String matchPrizePool, String matchTitle, String matchType, String matchVersion, String matchNumber) {
        this.matchDate = matchDate;
        this.matchEntryFee = matchEntryFee;
        this.matchMap = matchMap;
        this.matchPerKill = matchPerKill;
        this.matchPrizePool = matchPrizePool;
        this.matchTitle = matchTitle;
        this.matchType = matchType;
        this.matchVersion = matchVersion;
        this.matchNumber = matchNumber;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchEntryFee() {
        return matchEntryFee;
    }

    public void setMatchEntryFee(String matchEntryFee) {
        this.matchEntryFee = matchEntryFee;
    }

    public String getMatchMap() {
        return matchMap;
    }

    public void setMatchMap(String matchMap) {
        this.matchMap = matchMap;
    }

    public String getMatchPerKill() {
        return matchPerKill;
    }

    public void setMatchPerKill(String matchPerKill) {
        this.matchPerKill = matchPerKill;
    }

    public String getMatchPrizePool() {
        return matchPrizePool;
    }

    public void setMatchPrizePool(String matchPrizePool) {
        this.matchPrizePool = matchPrizePool;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchVersion() {
        return matchVersion;
    }

    public void setMatchVersion(String matchVersion) {
        this.matchVersion = matchVersion;
    }

    public String getMatchNumber() {
        return matchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        this.matchNumber = matchNumber;
    }
}
