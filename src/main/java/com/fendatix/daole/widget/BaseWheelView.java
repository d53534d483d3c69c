/*
 * Draws a vertical picker of PickerItems and tracks one selected index, drawn in the centre band
 * with the other rows spaced one itemHeight apart above and below. Dragging moves every row by
 * offset; each time offset passes half a row, the selection steps one item and offset is pulled
 * back by a row, so the rows stay put on screen. On release offset returns to zero and refresh
 * redraws and reports the selection. setItems and setSelection change the index without redrawing,
 * so callers follow them with refresh.
 */
package com.fendatix.daole.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择轮盘：五行可见，中间一行为选中项；上下拖动换选，松手后回调 onSelected
 */
public class BaseWheelView extends View {

    /** 选中回调，按需覆盖 */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, PickerItem item) {
        }
    }

    private final List<PickerItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row spacing in pixels, fixed at 36 dp; the preferred height is five of these.
     */
    private final int itemHeight;
    /**
     * Stays within 0 to size minus 1 while items is non-empty; with no items it is 0 and
     * getSelectedItem returns null.
     */
    private int selectedIndex;
    /**
     * offset is the drag shift in pixels of every row from its resting place; lastY is the
     * previous touch y, used to get each move's delta.
     */
    private float offset, lastY;
    private OnWheelViewListener listener;

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this gives 72 px rows and a preferred height of 360 px.
        itemHeight = (int) (36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 换数据源并选中第一项；refresh 时才回调 */
    public void setItems(List<? extends PickerItem> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        offset = 0;
    }

    public void setSelection(int index) {
        // An index outside the list is ignored and the selection stays.
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** 选中值相同的一项；没有则不变 */
    public void setSelection(String value) {
        for (int i = 0; i < items.size(); i++) {
            // The loop does not stop at a match, so with duplicate values the last one wins; value
            // must not be null since equals is called on it.
            if (value.equals(items.get(i).getValue())) {
                selectedIndex = i;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public PickerItem getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** 重绘并回调当前选中项 */
    public void refresh() {
        invalidate();
        // An empty list redraws but reports nothing.
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the default rules; height asks for five rows and resolveSize limits it to
        // what the parent allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // The two lines bound the selected row, half a row above and below the centre.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        // ascent is negative and descent positive, so this baseline shift centres the text
        // vertically on y.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // With height 360, itemHeight 72, selectedIndex 2 and offset 0, item 3 is centred at
            // 180 plus 72, which is 252.
            float y = center + (i - selectedIndex) * itemHeight + offset;
            // Rows more than one row height beyond either edge are skipped.
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                paint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(items.get(i).getText()), getWidth() / 2f, y + baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With itemHeight 72, a drag to offset 40 passes 36, so the index drops by one and
                // offset becomes -32, leaving the rows where they were; at index 0 the loop stops
                // and offset keeps growing, letting the list overshoot.
                while (offset > itemHeight / 2f && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing offset snaps the selected row back into the centre band.
                offset = 0;
                refresh();
                break;
        }
        // Every event is consumed so the view keeps getting the move and up events of the gesture.
        return true;
    }
}
