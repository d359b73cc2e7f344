/*
 * Holds one upcoming match: match details, room fields, ten prize strings and three integer
 * counts. Every field has a plain getter and setter with no checks or derived values, so whatever
 * a caller or the database supplies is returned unchanged. The fields are package-private, so when
 * the fragments map database children to this type through FirebaseRecyclerOptions, the mapping
 * goes through the public get/set pairs. The database key names come from those method names.
 */
package com.meltalia.lite.DataHolder;

/**
 * Firebase builds an instance with the no-argument constructor and then calls the setter for each
 * key that matches a get/set pair. For example, key "forthPrize" goes to setForthPrize. Keys with
 * no matching pair are ignored.
 */
public class UpComingMatchesDataHolder {

    /**
     * Dates, map, per-kill and prize pool are all kept as text, so any number or date formatting
     * is up to whoever writes or shows them. A key missing from the database leaves its field
     * null.
     */
    String imageLink, matchDate, countDownDate, matchMap, matchPerKill, matchPrizePool;
    /**
     * Ten fixed prize slots. Each key must match its getter name exactly as written, for example
     * "forthPrize", or that slot stays null.
     */
    String firstPrize, secondPrize, thirdPrize, forthPrize, fifthPrize, sixthPrize, seventhPrize, eighthPrize, ninthPrize, tenthPrize;
    String matchTitle, matchType, matchVersion, matchNumber, matchRoomId, matchRoomPassword;
    /**
     * The only numeric properties. A missing key leaves 0, so a match with no matchEntryFee key
     * reads as fee 0. The class keeps no relation between these three values.
     */
    int matchPlayer, matchJoinedPlayer, matchEntryFee;

    /**
     * Needed for database mapping, which creates the object empty and fills it through the
     * setters. Without it, reading this type from a snapshot fails.
     */
    public UpComingMatchesDataHolder(){
    }

    /**
     * Sets all 25 fields in declaration order. Twenty-two of the parameters are Strings, so two
     * swapped arguments still compile and silently land in the wrong fields.
     */
    public UpComingMatchesDataHolder(String imageLink, String matchDate, String countDownDate, String matchMap, String matchPerKill, String matchPrizePool, String firstPrize, String secondPrize, String thirdPrize, String forthPrize, String fifthPrize, String sixthPrize, String seventhPrize, String eighthPrize, String ninthPrize, String tenthPrize, String matchTitle, String matchType, String matchVersion, String matchNumber, String matchRoomId, String matchRoomPassword, int matchPlayer, int matchJoinedPlayer, int matchEntryFee) {
        this.imageLink = imageLink;
        this.matchDate = matchDate;
        this.countDownDate = countDownDate;
        this.matchMap = matchMap;
        this.matchPerKill = matchPerKill;
        this.matchPrizePool = matchPrizePool;
        this.firstPrize = firstPrize;
        this.secondPrize = secondPrize;
        this.thirdPrize = thirdPrize;
        this.forthPrize = forthPrize;
        this.fifthPrize = fifthPrize;
        this.sixthPrize = sixthPrize;
        this.seventhPrize = seventhPrize;
        this.eighthPrize = eighthPrize;
        this.ninthPrize = ninthPrize;
        this.tenthPrize = tenthPrize;
        this.matchTitle = matchTitle;
        this.matchType = matchType;
        this.matchVersion = matchVersion;
        this.matchNumber = matchNumber;
        this.matchRoomId = matchRoomId;
        this.matchRoomPassword = matchRoomPassword;
        this.matchPlayer = matchPlayer;
        this.matchJoinedPlayer = matchJoinedPlayer;
        this.matchEntryFee = matchEntryFee;
    }

    /**
     * Each get/set pair defines one database property named after the method without its get or
     * set prefix. Renaming a method therefore changes which key is read and written.
     */
    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getCountDownDate() {
        return countDownDate;
    }

    public void setCountDownDate(String countDownDate) {
        this.countDownDate = countDownDate;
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

    public String getFirstPrize() {
        return firstPrize;
    }

    public void setFirstPrize(String firstPrize) {
        this.firstPrize = firstPrize;
    }

    public String getSecondPrize() {
        return secondPrize;
    }

    public void setSecondPrize(String secondPrize) {
        this.secondPrize = secondPrize;
    }

    public String getThirdPrize() {
        return thirdPrize;
    }

    public void setThirdPrize(String thirdPrize) {
        this.thirdPrize = thirdPrize;
    }

    public String getForthPrize() {
        return forthPrize;
    }

    public void setForthPrize(String forthPrize) {
        this.forthPrize = forthPrize;
    }

    public String getFifthPrize() {
        return fifthPrize;
    }

    public void setFifthPrize(String fifthPrize) {
        this.fifthPrize = fifthPrize;
    }

    public String getSixthPrize() {
        return sixthPrize;
    }

    public void setSixthPrize(String sixthPrize) {
        this.sixthPrize = sixthPrize;
    }

    public String getSeventhPrize() {
        return seventhPrize;
    }

    public void setSeventhPrize(String seventhPrize) {
        this.seventhPrize = seventhPrize;
    }

    public String getEighthPrize() {
        return eighthPrize;
    }

    public void setEighthPrize(String eighthPrize) {
        this.eighthPrize = eighthPrize;
    }

    public String getNinthPrize() {
        return ninthPrize;
    }

    public void setNinthPrize(String ninthPrize) {
        this.ninthPrize = ninthPrize;
    }

    public String getTenthPrize() {
        return tenthPrize;
    }

    public void setTenthPrize(String tenthPrize) {
        this.tenthPrize = tenthPrize;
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

    public String getMatchRoomId() {
        return matchRoomId;
    }

    public void setMatchRoomId(String matchRoomId) {
        this.matchRoomId = matchRoomId;
    }

    public String getMatchRoomPassword() {
        return matchRoomPassword;
    }

    public void setMatchRoomPassword(String matchRoomPassword) {
        this.matchRoomPassword = matchRoomPassword;
    }

    /**
     * Like every setter here, the int setters below store the given value as is, with no range
     * check.
     */
    public int getMatchPlayer() {
        return matchPlayer;
    }

    public void setMatchPlayer(int matchPlayer) {
        this.matchPlayer = matchPlayer;
    }

    public int getMatchJoinedPlayer() {
        return matchJoinedPlayer;
    }

    public void setMatchJoinedPlayer(int matchJoinedPlayer) {
        this.matchJoinedPlayer = matchJoinedPlayer;
    }

    public int getMatchEntryFee() {
        return matchEntryFee;
    }

    public void setMatchEntryFee(int matchEntryFee) {
        this.matchEntryFee = matchEntryFee;
    }
}
