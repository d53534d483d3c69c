/*
 * Places three BaseWheelViews side by side, the date wheel twice as wide as the hour and minute
 * wheels. The hour and minute wheels hold fixed items 00 to 23 and 00 to 59; the date wheel is
 * built by initTime from the earliest allowed day and spans dur/24 plus 2 days, so setDur must
 * come before initTime. initTime then selects each wheel by matching formatted values of the
 * current time. Any wheel that reports a selection calls the one TimeSelectListener, and callers
 * read the three items back through the getters.
 */
package com.fendatix.daole.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期、时、分三个轮盘；任一轮盘选中后回调 TimeSelectListener
 */
public class TimePicker extends LinearLayout {

    public interface TimeSelectListener {
        void onTimeSelected();
    }

    private final BaseWheelView dateWheel, hourWheel, minWheel;
    private TimeSelectListener listener;
    /**
     * Length of the range in hours; left at 0 it still yields two days of dates.
     */
    private int dur;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Weights 2:1:1 with zero width split the row's width between the wheels.
        dateWheel = addWheel(2);
        hourWheel = addWheel(1);
        minWheel = addWheel(1);
        hourWheel.setItems(range(24, "时"));
        minWheel.setItems(range(60, "分"));
    }

    private BaseWheelView addWheel(int weight) {
        BaseWheelView wheel = new BaseWheelView(getContext());
        wheel.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, PickerItem item) {
                // The listener is read when a wheel fires, so one set after initTime misses the
                // three reports that initTime makes.
                if (listener != null) {
                    listener.onTimeSelected();
                }
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private static List<PickerItem> range(int count, String unit) {
        List<PickerItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Two digits with a leading zero: 7 becomes value 07, with the unit appended for the
            // shown text.
            String value = String.format(Locale.CHINA, "%02d", i);
            list.add(new PickerItem.Item(value + unit, value));
        }
        return list;
    }

    /** 可选时长（小时）：日期轮盘从最早时间当天起跨过这段时长 */
    public void setDur(int dur) {
        this.dur = dur;
    }

    public void initTime(Calendar min, Calendar current) {
        List<PickerItem> dates = new ArrayList<>();
        Calendar day = (Calendar) min.clone();
        // The bound is inclusive, so dur 30 gives 30/24 plus 2, which is 3 days, starting on the
        // earliest day.
        for (int i = 0; i <= dur / 24 + 1; i++) {
            // The shown text is month, day and weekday; the value is yyyy-MM-dd, which select
            // matches against.
            dates.add(new PickerItem.Item(DateTimeUtils.formatDate(day.getTime(), "MM月dd日 E"),
                    DateTimeUtils.formatDate(day.getTime(), "yyyy-MM-dd")));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dateWheel.setItems(dates);
        // When the current date is not in the list, the date wheel stays on the first day that
        // setItems selected.
        select(dateWheel, current, "yyyy-MM-dd");
        select(hourWheel, current, "HH");
        select(minWheel, current, "mm");
    }

    private void select(BaseWheelView wheel, Calendar time, String pattern) {
        wheel.setSelection(DateTimeUtils.formatDate(time.getTime(), pattern));
        // refresh reports to the wheel's listener, so each of the three calls in initTime reaches
        // TimeSelectListener.
        wheel.refresh();
    }

    public void setonDateChangeListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public PickerItem.Item getmDate() {
        // Null before initTime has filled the date wheel, since an empty wheel has no selected
        // item.
        return (PickerItem.Item) dateWheel.getSelectedItem();
    }

    public PickerItem.Item getmHour() {
        return (PickerItem.Item) hourWheel.getSelectedItem();
    }

    public PickerItem.Item getmMin() {
        return (PickerItem.Item) minWheel.getSelectedItem();
    }
}
