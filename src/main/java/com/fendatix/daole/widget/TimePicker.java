package com.fendatix.daole.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 TimePicker2 相同的时间选择器
 */
public class TimePicker extends TimePicker2 {

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
