/*
 * Binds each order into a row and supplies bindStatus, which the order detail screen also uses to
 * style its status label.
 */
package com.fendatix.daole.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.bean.OrderBean;

import java.util.Date;
import java.util.List;

/**
 * 订单列表项：订单号、车型车牌、起止时间、状态
 */
public class OrderListAdapter extends SuperAdapter<OrderBean> {

    /** 各状态的颜色，顺序同 R.array.order_status */
    private static final int[] STATUS_COLORS = {R.color.colorPrimary, R.color.green, R.color.red, R.color.text_secondary, R.color.text_secondary};

    public OrderListAdapter(Context context, List<OrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderBean item) {
        holder.setText(R.id.tv_order_no, "订单号：" + item.getId());
        holder.setText(R.id.tv_order_car, item.getModel().getName() + "  " + item.getCarNo());
        // Start and finish are epoch milliseconds formatted to the minute.
        holder.setText(R.id.tv_order_start, "开始：" + DateTimeUtils.formatDate(new Date(item.getStart()), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_order_finish, "结束：" + DateTimeUtils.formatDate(new Date(item.getFinish()), "yyyy-MM-dd HH:mm"));
        bindStatus(holder.findViewById(R.id.tv_order_status), item.getStatus());
    }

    /** 状态文字（R.array.order_status）及其颜色，列表项与订单详情共用 */
    public static void bindStatus(TextView view, int status) {
        // The status is used directly as an index into both the string array and STATUS_COLORS, so
        // it must lie from 0 to 4; for example status 1 shows the second string in green.
        view.setText(view.getResources().getStringArray(R.array.order_status)[status]);
        view.setTextColor(ContextCompat.getColor(view.getContext(), STATUS_COLORS[status]));
    }
}
