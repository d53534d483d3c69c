/*
 * Lists the orders that can still be operated, with the same row binding and status styling as the
 * order list.
 */
package com.fendatix.daole.ui.adapter;

import android.content.Context;

import com.fendatix.daole.bean.OrderBean;

import java.util.List;

/**
 * 可操作订单列表，与订单列表同一项布局
 */
public class OperationableOrderAdapter extends OrderListAdapter {

    public OperationableOrderAdapter(Context context, List<OrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }
}
