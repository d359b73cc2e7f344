/*
 * Wraps a single rule's text; the no-argument constructor and setter let Firebase's object mapping
 * fill it from a snapshot.
 */
package com.meltalia.lite.DataHolder;

public class MatchRulesListDataHolder {


    String ruleText;

    public MatchRulesListDataHolder(String ruleText) {
        this.ruleText = ruleText;
    }

    public MatchRulesListDataHolder() {
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

}
