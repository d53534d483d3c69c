/*
 * Shows the orders the user can act on right now, loaded through an OperationableOrderPresenter
 * and drawn by an OperationableOrderAdapter. init sets up the toolbar and calls startLoading.
 * After that, the inherited list code calls loadData, which passes the fixed query from
 * buildQueryParams to the presenter. Tapping a row opens the operation screen for that order.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.presenter.operation.OperationableOrderPresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.ui.adapter.OperationableOrderAdapter;
import com.fendatix.daole.view.operation.OperationableOrderListView;

import java.util.List;
import java.util.Map;

/**
 * 预定订单列表
 */
public class OperationableOrderListActivity
        extends RxLceeListActivity<OrderBean> implements OperationableOrderListView {

    /**
     * 构建Intent
     */
    public static Intent newIntent() {
        return new Intent(App.getAppContext(), OperationableOrderListActivity.class);
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public String getEmptyMessage() {
        // The text spans two lines; the second tells the user that an order can only be operated
        // within ten minutes of its start time.
        return "暂无可操作订单\n" +
                "距离订单开始时间十分钟内方可操作";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operatable_order_list;
    }

    @Override
    public SuperAdapter createAdapter(List models) {
        // Rows use item_for_order, the same row layout that OrderListActivity uses.
        return new OperationableOrderAdapter(getViewContext(),models,R.layout.item_for_order);
    }

    @Override
    public void onLoadStateChanged(int state) {
        setLoadState(state);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 初始化标题栏
        initToolbar("预定订单")
                .setNavigationOnClickListener(OperationableOrderListClickListener.create(this));
        startLoading();
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadData(boolean isRefresh) {
        ((OperationableOrderPresenter) presenter).loadOrders(isRefresh, buildQueryParams());
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // position indexes the adapter's own list, so the bean is the one shown in the tapped row.
        OrderBean orderBean = listAdapter.getItem(position);
        startActivity(OrderOperationActivity.newIntent(orderBean));
    }

    /**
     * 构建请求参数
     */
    private Map<String, Object> buildQueryParams() {
        // No paging state goes into these params, so a refresh and any later load send the same
        // request.
        return ApiEndpoints.getOperationableOrderParams();
    }

    void closeActivity(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected and typed as OperationableOrderPresenter, so a subclass can return another
     * instance and the cast in loadData still holds.
     */
    protected OperationableOrderPresenter newPresenter() {
        return new OperationableOrderPresenter();
    }

}
