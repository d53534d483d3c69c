/*
 * Fills the base wheel from plain strings and pairs each text with its position as the value, so a
 * selection maps back to an index.
 */
package com.fendatix.daole.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表轮盘，选项的值为其序号
 */
public class WheelView extends BaseWheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String... texts) {
        List<PickerItem> list = new ArrayList<>();
        for (String text : texts) {
            // The size before the add is the new item's index, so ("按时间", "按里程") gives the values
            // "0" and "1".
            list.add(new PickerItem.Item(text, String.valueOf(list.size())));
        }
        setItems(list);
    }
}
