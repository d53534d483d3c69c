/*
 * Wraps one item view and caches the child views found by id, so repeated binds skip the tree
 * search; setText and setTextColor return the holder so that calls chain.
 */
package com.fendatix.common.adapter.internal;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * One item's views, looked up once by id.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A lookup that finds nothing stores null, and SparseArray.get returns null for it, so
            // the search repeats on the next call.
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view class fails with ClassCastException at
        // the caller.
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public SuperViewHolder setTextColor(int viewId, int color) {
        ((TextView) findViewById(viewId)).setTextColor(color);
        return this;
    }
}
