/*
 * Shows the refund progress steps in a RecyclerView, each with a title, a time and a colored dot.
 */
package com.fendatix.daole.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.bean.TimeLineModel;

import java.util.List;

/**
 * The horizontal refund progress: the steps up to the status index ("0" submitted, "1" reviewed,
 * "2" finished) are marked done in green, the rest stay gray.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.Holder> {
    private final List<TimeLineModel> list;
    private final int done;

    public TimelineAdapter(List<TimeLineModel> list, String status) {
        this.list = list;
        // The status text becomes the index of the last completed step, with 0 passed as the
        // default.
        this.done = IntegerUtils.getInteger(status, 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TimeLineModel model = list.get(position);
        holder.title.setText(model.getFirstItem());
        holder.time.setText(model.getSecondItem());
        // Steps up to and including done are green: with status "1" positions 0 and 1 are green
        // and position 2 is gray, and a status beyond the last position turns every dot green.
        holder.dot.setBackgroundResource(position <= done ? R.color.green : R.color.gray);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once per holder, so binding does not search the row again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final View dot;
        final TextView title;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.timeline_dot);
            title = (TextView) itemView.findViewById(R.id.timeline_title);
            time = (TextView) itemView.findViewById(R.id.timeline_time);
        }
    }
}
