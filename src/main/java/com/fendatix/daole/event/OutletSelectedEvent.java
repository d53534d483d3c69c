/*
 * Immutable event that carries the chosen area and outlet by name and by id. All four fields are
 * final and set once in the constructor.
 */
package com.fendatix.daole.event;

/**
 * 网点选择结果，-1 表示"不限"
 */
public class OutletSelectedEvent {
    private final String areaName;
    private final String outletName;
    private final int areaId;
    private final int outletId;

    /**
     * The values are stored as given; nothing checks that a name matches its id.
     */
    public OutletSelectedEvent(String areaName, String outletName, int areaId, int outletId) {
        this.areaName = areaName;
        this.outletName = outletName;
        this.areaId = areaId;
        this.outletId = outletId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOutletName() {
        return outletName;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getOutletId() {
        return outletId;
    }
}
