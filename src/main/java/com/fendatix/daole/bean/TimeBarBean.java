/*
 * Groups a car's restricted spans and its order spans into two lists, each returned by a plain
 * getter.
 */
package com.fendatix.daole.bean;

import java.util.List;

/**
 * 车辆时间轴：限行时间段与已预订时间段（毫秒）
 */
public class TimeBarBean {
    private List<RestrictedTimeLineBean> limitTimeLine;
    private List<OrderTimeLineBean> orderTimeLine;

    public List<RestrictedTimeLineBean> getLimitTimeLine() {
        return limitTimeLine;
    }

    public List<OrderTimeLineBean> getOrderTimeLine() {
        return orderTimeLine;
    }
}
