/*
 * Carries one ongoing match's display fields and its watch link as strings, and is the model
 * OnGoingMatchesListAdapter_pubg binds to each card. Firebase's object mapping builds it through
 * the empty constructor and setters, pairing database keys with the getter/setter names. Renaming
 * a pair therefore detaches it from its stored key.
 */
package com.meltalia.lite.DataHolder;

public class OnGoingMatchesDataHolder {

    String matchDate;
    String matchEntryFee;
    String matchMap;
    String matchPerKill;
    String matchPrizePool;
    String matchTitle;
    String matchType;
    String matchVersion;
    /**
     * May be null when the record has no link, which the adapter checks before building an intent.
     */
    String watchLink;


    public OnGoingMatchesDataHolder() {
    }

    /**
     * Every argument is a String taken by position, so callers must keep the declared order; a
     * swapped pair still compiles and lands in the wrong field.
     */
    public OnGoingMatchesDataHolder(String matchDate, String matchEntryFee, String matchMap, String matchPerKill, String matchPlayer, String matchPrizePool, String matchTitle, String matchType, String matchVersion, String watchLink) {
        this.matchDate = matchDate;
        this.matchEntryFee = matchEntryFee;
        this.matchMap = matchMap;
        this.matchPerKill = matchPerKill;
        this.matchPrizePool = matchPrizePool;
        this.matchTitle = matchTitle;
        this.matchType = matchType;
        this.matchVersion = matchVersion;
        this.watchLink = watchLink;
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

    /**
     * Returned as stored, without checking that it parses as a link; the adapter leaves that to
     * whichever app handles the intent.
     */
    public String getWatchLink() {
        return watchLink;
    }

    public void setWatchLink(String watchLink) {
        this.watchLink = watchLink;
    }
}
