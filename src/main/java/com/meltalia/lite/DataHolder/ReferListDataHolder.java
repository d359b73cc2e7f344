/*
 * Carries one referral's number, reward and date as strings for ReferListAdapter, with an empty
 * constructor and setters so Firebase's object mapping can build it from each snapshot.
 */
package com.meltalia.lite.DataHolder;

public class ReferListDataHolder {

    String referralNumber;
    String referralReward;
    String referralDate;

    /**
     * The three Strings are positional, in number, reward, date order, so swapping them compiles
     * without error.
     */
    public ReferListDataHolder(String referralNumber, String referralReward, String referralDate) {
        this.referralNumber = referralNumber;
        this.referralReward = referralReward;
        this.referralDate = referralDate;
    }

    public ReferListDataHolder() {
    }

    public String getReferralNumber() {
        return referralNumber;
    }

    public void setReferralNumber(String referralNumber) {
        this.referralNumber = referralNumber;
    }

    public String getReferralReward() {
        return referralReward;
    }

    public void setReferralReward(String referralReward) {
        this.referralReward = referralReward;
    }

    public String getReferralDate() {
        return referralDate;
    }

    public void setReferralDate(String referralDate) {
        this.referralDate = referralDate;
    }
}
