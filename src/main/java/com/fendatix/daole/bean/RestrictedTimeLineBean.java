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

    public void setStart(long start) {
        this.start = start;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }
}
