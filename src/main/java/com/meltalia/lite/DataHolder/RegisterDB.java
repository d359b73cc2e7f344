/*
 * Gathers a user's sign-up details and running totals into one object: four strings followed by
 * five int counters, each with a getter and setter. Unlike the other holders here, it has no
 * no-argument constructor. Firebase's object mapping can therefore write one through its getters
 * but cannot build one back from a snapshot.
 */
package com.meltalia.lite.DataHolder;

public class RegisterDB {

    String userName;
    String password;
    String phoneNumber;
    String referralNumber;
    /**
     * The five counters are plain ints, so each tops out at 2,147,483,647, and arithmetic past
     * that wraps to a negative value without error.
     */
    int accountBalance;
    int winningBalance;
    int totalKills;
    int totalWonCoins;
    int totalMatchesPlayed;

    /**
     * Arguments are positional: four Strings, then the five ints in field order. Because
     * neighbours of the same type can be swapped unnoticed, each call must follow this order
     * exactly.
     */
    public RegisterDB(String userName, String password, String phoneNumber, String referralNumber, int accountBalance, int winningBalance, int totalKills, int totalWonCoins, int totalMatchesPlayed) {
        this.userName = userName;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.referralNumber = referralNumber;
        this.accountBalance = accountBalance;
        this.winningBalance = winningBalance;
        this.totalKills = totalKills;
        this.totalWonCoins = totalWonCoins;
        this.totalMatchesPlayed = totalMatchesPlayed;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReferralNumber() {
        return referralNumber;
    }

    public void setReferralNumber(String referralNumber) {
        this.referralNumber = referralNumber;
    }

    public int getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getWinningBalance() {
        return winningBalance;
    }

    public void setWinningBalance(int winningBalance) {
        this.winningBalance = winningBalance;
    }

    public int getTotalKills() {
        return totalKills;
    }

    public void setTotalKills(int totalKills) {
        this.totalKills = totalKills;
    }

    public int getTotalWonCoins() {
        return totalWonCoins;
    }

    public void setTotalWonCoins(int totalWonCoins) {
        this.totalWonCoins = totalWonCoins;
    }

    public int getTotalMatchesPlayed() {
        return totalMatchesPlayed;
    }

    public void setTotalMatchesPlayed(int totalMatchesPlayed) {
        this.totalMatchesPlayed = totalMatchesPlayed;
    }
}
