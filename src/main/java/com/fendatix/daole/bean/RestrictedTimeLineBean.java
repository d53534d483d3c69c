/*
 * Holds one restricted span as start and finish values, with getters only.
 */
package com.fendatix.daole.bean;

/**
 * 限行时间段（毫秒）
 */
public class RestrictedTimeLineBean {
    private long start;
    private long finish;

    public long getStart() {
        return start;
    }

    public long getFinish() {
        return finish;
    }
}
