/*
 * Paged list of the user's orders. init starts loading, and loadData sends the current pageNo with
 * a fixed page size of 6 to OrderListPresenter. Tapping a row opens that order's detail for a
 * result. A RESULT_OK coming back, or a REFRESH_ACTION string on the event bus, resets pageNo to 0
 * and reloads from the first page.
 */
package com.fendatix.daole.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.presenter.order.OrderListPresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.ui.adapter.OrderListAdapter;
import com.fendatix.daole.view.order.OrderListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderListActivity extends RxLceeListActivity<OrderBean> implements OrderListView {

    /**
     * The exact string a poster must send for receiveCommandByEventBus to reload the list.
     */
    public static final String REFRESH_ACTION = "REFRESH_ORDER_LIST";

    /**
     * 构建Intent
     */
    public static Intent newIntent() {
        return new Intent(App.getAppContext(), OrderListActivity.class);
    }

    void closeActivity(View view) {
        finish();
    }

    @Override
    public SuperAdapter createAdapter(List models) {
        return new OrderListAdapter(getViewContext(), models, R.layout.item_for_order);
    }

    @Override
    public void onLoadStateChanged(int state) {
        setLoadState(state);
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无订单";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_simple_lcee_with_appbar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 初始化标题栏
        initToolbar("我的订单").setNavigationOnClickListener(OrderListClickListener.newInstance(this));
        startLoading();
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadData(boolean isRefresh) {
        // 请求数据
        String paramJson;
        Map<String, Object> params = new HashMap<>();
        // pageNo is inherited; both refresh paths reset it to 0 before calling loadData(true).
        params.put("pageNo", pageNo);
        params.put("pageSize", 6);
        paramJson = new Gson().toJson(params);
        // Without a presenter the call is skipped and no request is made.
        if (presenter != null) {
            ((OrderListPresenter) presenter).loadOrders(isRefresh, ApiEndpoints.getOrderListParams(paramJson));
        }
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        OrderBean orderBean = listAdapter.getItem(position);
        // Request code 101 is not checked in onActivityResult, where any RESULT_OK return triggers
        // the reload.
        startActivityForResult(OrderDetailActivity.newIntent(this, orderBean, orderBean.getId()), 101);
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Log.e("JP", "刷新---->:" +"0");
            pageNo = 0;
            loadData(true);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommandByEventBus(String command) {
        // Null or empty commands are ignored, and so is any other string but REFRESH_ACTION,
        // including the outlet refresh command that OrderCheckActivity posts. ThreadMode.MAIN
        // delivers the call on the main thread, so loadData runs as it would from a UI callback.
        if (!TextUtils.isEmpty(command)) {
            if (command.equals(REFRESH_ACTION)) {
                Log.e("JP", "刷新---->");
                pageNo = 0;
                loadData(true);
            }
        }

    }


}
