/*
 * Holds an area and its outlets as Gson fills them from area.outlets, and shows the area in a
 * picker through PickerItem.
 */
package com.fendatix.daole.bean;

import com.fendatix.daole.widget.PickerItem;

import java.util.List;

/**
 * 地区及其网点，作为轮盘选项：显示地区名，值为地区 id
 */
public class AreaOutletsBean implements PickerItem {
    private int id;
    private String name;
    private List<OutletsBean> outlets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OutletsBean> getOutlets() {
        return outlets;
    }

    public void setOutlets(List<OutletsBean> outlets) {
        this.outlets = outlets;
    }

    @Override
    public String getText() {
        return name;
    }

    /**
     * Returns the id as text, so id 12 gives "12"; getText supplies the name.
     */
    @Override
    public String getValue() {
        return String.valueOf(id);
    }
}
