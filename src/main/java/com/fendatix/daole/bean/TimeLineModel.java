package com.fendatix.daole.bean;

/**
 * One step of the refund timeline: its name and the time or estimate under it.
 */
public class TimeLineModel {
    private String firstItem;
    private String secondItem;

    public String getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(String firstItem) {
        this.firstItem = firstItem;
    }

    public String getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(String secondItem) {
        this.secondItem = secondItem;
    }
}
