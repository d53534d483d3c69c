package com.fendatix.daole.bean;

/**
 * One points record: its kind, when it was added and the signed amount ("-5" is a debit).
 */
public class PointsBean {
    private String type;
    private String addTime;
    private String amount;

    public String getType() {
        return type;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }
}
