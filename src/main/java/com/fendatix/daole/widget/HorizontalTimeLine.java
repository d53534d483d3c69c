/*
 * Draws one day as a horizontal bar split into 24 equal hour units. A light green bar spans the
 * full width, a red rectangle is drawn for each start-to-end pair in selectedMap, and a tick and
 * label follow every three hours from 0 to 24. Hours are floats, so a pair of 9.5 to 11 covers
 * half of hour nine and all of hour ten.
 */
package com.fendatix.daole.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/**
 * 一天 24 小时的时间条：绿色可用，红色为已占用时段（起点小时 -> 终点小时）
 */
public class HorizontalTimeLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Keys are start hours and values end hours; both must lie in 0 to 24 to land on the bar, and
     * null draws no red.
     */
    private Map<Float, Float> selectedMap;

    public HorizontalTimeLine(Context context) {
        this(context, null);
    }

    public HorizontalTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    /** null 清空时间条 */
    public void setSelectedMap(Map<Float, Float> selectedMap) {
        this.selectedMap = selectedMap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At width 480 a unit is 20 px, so the pair 9.5 to 11 is painted from 190 to 220 px.
        float unit = getWidth() / 24f, bar = 16 * density;
        paint.setColor(0xFFA5D6A7);
        canvas.drawRect(0, 0, getWidth(), bar, paint);
        if (selectedMap != null) {
            paint.setColor(0xFFD32F2F);
            for (Map.Entry<Float, Float> e : selectedMap.entrySet()) {
                canvas.drawRect(e.getKey() * unit, 0, e.getValue() * unit, bar, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        for (int hour = 0; hour <= 24; hour += 3) {
            // The 0 and 24 labels are aligned inward so they are not clipped at the view's edges.
            paint.setTextAlign(hour == 0 ? Paint.Align.LEFT : hour == 24 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawLine(hour * unit, 0, hour * unit, bar, paint);
            // Labels sit 12 dp below the top, under the 16 dp bar; the preferred 36 dp height
            // leaves room for them.
            canvas.drawText(String.valueOf(hour), hour * unit, bar + 12 * density, paint);
        }
    }
}
