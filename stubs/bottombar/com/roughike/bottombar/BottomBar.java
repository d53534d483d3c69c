// Stand-in for the BottomBar library (com.roughike:bottom-bar), which no registry serves here.
// A small bar of tabs (icon and title) under the activity's content, with only the members
// MainActivity calls.
package com.roughike.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private static final int UNSELECTED = Color.GRAY;
    private final SparseIntArray colors = new SparseIntArray();
    private OnTabClickListener listener;
    private int current;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setElevation(8);
    }

    /**
     * Wraps the activity's content in a vertical column with the bar at its bottom.
     */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        root.removeView(content);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(VERTICAL);
        column.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        BottomBar bar = new BottomBar(activity);
        column.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        root.addView(column);
        return bar;
    }

    public void setMaxFixedTabs(int count) {
        setWeightSum(count);
    }

    public void setItems(BottomBarTab... tabs) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(tabs[i].iconResource);
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(tabs[i].title);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> selectTabAtPosition(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
    }

    public void mapColorForTab(int position, int color) {
        colors.put(position, color);
        paint();
    }

    /**
     * Selects the tab and tells the listener: onTabSelected for a new tab, onTabReSelected for the
     * one already selected.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        // animate is never read: the selection switches with no animation, while the library can
        // animate the change.
        boolean changed = position != current;
        current = position;
        paint();
        if (listener != null) {
            if (changed) {
                listener.onTabSelected(position);
            } else {
                listener.onTabReSelected(position);
            }
        }
    }

    /**
     * Tells the new listener the tab already selected at once.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(current);
        }
    }

    public void setOnMenuTabClickListener(Object listener) {
        // The argument is dropped and the tab listener cleared, so neither menu nor tab clicks are
        // reported; the library registers the given listener for menu tab clicks.
        this.listener = null;
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            boolean selected = i == current;
            tab.getChildAt(0).setAlpha(selected ? 1f : 0.5f);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? colors.get(i, Color.BLACK) : UNSELECTED);
        }
    }
}
