/*
 * Binds each charging pile's name, address, supplier, count text and distance from the current
 * location into a list row.
 */
package com.fendatix.daole.ui.adapter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.daole.R;
import com.fendatix.daole.bean.ChargingPileBean;

import java.util.List;

/**
 * 充电桩列表: each pile with its distance from the current location.
 */
public class ChargingPileAdapter extends SuperAdapter<ChargingPileBean> {
    private LatLng currentLocation;

    public ChargingPileAdapter(Context context, List<ChargingPileBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    /**
     * Must be given a location before any row is bound, because onBind reads its latitude and
     * longitude; a new value only affects rows bound after it.
     */
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChargingPileBean item) {
        holder.setText(R.id.tv_pile_name, item.getName());
        holder.setText(R.id.tv_pile_address, item.getAddress());
        holder.setText(R.id.tv_pile_supplier, item.getSupplierName());
        holder.setText(R.id.tv_pile_count, item.getCountText());
        // The bean formats the distance itself from the current latitude and longitude.
        holder.setText(R.id.tv_pile_distance, item.distanceFrom(currentLocation.latitude, currentLocation.longitude));
    }
}
