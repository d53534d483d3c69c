/*
 * Serves one list of items to a RecyclerView through the RecyclerView.Adapter callbacks and to a
 * ListView through the ListAdapter ones, sharing the same data, layout and onBind. Both paths
 * create holders through onCreateViewHolder. The ListView path keeps each holder as the tag of its
 * row view, so a recycled row skips inflation. addAll and replaceAll change the list and then
 * notify both kinds of observer, so whichever view is attached redraws.
 */
package com.fendatix.common.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for both a RecyclerView and a ListView: each item is inflated from one layout and
 * filled by onBind.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements ListAdapter {
    protected final Context context;
    private final List<T> data;
    private final int layoutResId;
    /**
     * Holds observers registered by a ListView; RecyclerView keeps its own, so changed() has to
     * notify both.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int viewType, int position);
    }

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        // The caller's list is kept rather than copied, so addAll and replaceAll change that list
        // too; null starts an empty one.
        this.data = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    /**
     * A null list adds nothing but still notifies observers.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        observable.notifyChanged();
    }

    // RecyclerView

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView or
        // ListView adds the view itself.
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        // Read once per bind and captured by the click listener; getItemViewType and getItemId
        // come from RecyclerView.Adapter and also fulfil ListAdapter.
        final int viewType = getItemViewType(position);
        // The listener is replaced on each bind, so a recycled view never keeps the click handler
        // of an item it no longer shows.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Read at click time rather than using the bound position, so a click after an
                // insert above reports the item's current index; RecyclerView returns NO_POSITION
                // (-1) while a layout is pending.
                onItemClickListener.onItemClick(v, viewType, holder.getAdapterPosition());
            }
        });
        onBind(holder, viewType, position, getItem(position));
    }

    // ListView

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuperViewHolder holder;
        if (convertView == null) {
            // View type 0 matches the single type that getViewTypeCount reports.
            holder = onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            // A recycled row always came from this method, so its tag holds its holder.
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, 0, position, getItem(position));
        return holder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
