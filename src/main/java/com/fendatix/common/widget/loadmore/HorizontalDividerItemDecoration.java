/*
 * Draws a divider under each item of a list. getItemOffsets reserves size pixels below each child,
 * and onDraw paints a rectangle into that gap. The Builder resolves a colour resource and a size,
 * and it is the only way to construct one.
 */
package com.fendatix.common.widget.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and height under each item of a vertical list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private HorizontalDividerItemDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset; for example, size 2 pushes the next item 2 px down.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // getChildCount counts only the attached children, so only rows currently laid out get a
        // line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the parent's width inside its left and right padding, from the child's bottom
            // edge to size pixels lower.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0, a fully transparent colour, unless colorResId is called.
         */
        private int color;
        /**
         * Defaults to 1 px when size is not called.
         */
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size);
        }
    }
}
