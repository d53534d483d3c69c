/*
 * Holds one refund record as four strings: when it was added, when it was paid back, the amount
 * and the payout method code.
 */
package com.fendatix.daole.bean;

/**
 * One refund record; returnType "0".."5" names the payout method.
 */
public class ReturnMoneyListBean {
    private String addTime;
    private String backTime;
    private String amount;
    private String returnType;

    public String getAddTime() {
        return addTime;
    }

    public String getBackTime() {
        return backTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getReturnType() {
        return returnType;
    }
}
