/*
 * Shows the user's points total and a paged history of points changes. The total comes from the
 * "points" extra set by createIntent. The list is loaded page by page through the PointsPresenter
 * using pageSize and the inherited pageNo, and PointsAdapter draws each row. The purchase button
 * swaps this screen for the free-hours exchange screen, and the menu opens a help page.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.PointsBean;
import com.fendatix.daole.presenter.wallet.PointsPresenter;
import com.fendatix.daole.util.common.DateUtils;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.view.wallet.PointsView;
import com.fendatix.daole.widget.RiseNumberTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分
 */
public class PointsActivity extends RxLceeListActivity implements View.OnClickListener, PointsView {
    /**
     * Rows requested per page; sent together with pageNo in every request.
     */
    private int pageSize = 10;
    @Bind(R.id.id_txt_cash_coupon)

    RiseNumberTextView mTxtPoints;
    /**
     * Points total as handed over by the wallet screen and shown unchanged, e.g. "120.0".
     */
    private String pointsExtra;

    /**
     * Built on the application context with no extras; createIntent adds the points text.
     */
    public static Intent createBaseIntent() {
        return new Intent(App.getAppContext(), PointsActivity.class);
    }

    public static Intent createIntent(String pointsExtra) {
        Intent baseIntent = createBaseIntent();
        baseIntent.putExtra("points", pointsExtra);
        return baseIntent;
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Forwards the reported page-load state to the list base class.
     */
    @Override
    public void onPageLoaded(int state) {
        setLoadState(state);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPointsPresenter();
    }

    protected PointsPresenter createPointsPresenter() {
        return new PointsPresenter();
    }

    /**
     * The paging fields are serialized to JSON, e.g. pageSize 10 and pageNo 0, and then wrapped by
     * ApiEndpoints.buildParams.
     */
    private Map<String, Object> buildRequestParams() {
        Map<String, Object> p = new HashMap<>();
        p.put("pageSize", pageSize);
        p.put("pageNo", pageNo);
        return ApiEndpoints.buildParams(new Gson().toJson(p));
    }

    /**
     * Each load, fresh or refreshing, rebuilds the paging parameters from the current pageNo.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((PointsPresenter) presenter).loadPoints(pullToRefresh, buildRequestParams());
    }

    @Override
    protected void init(Bundle instance) {
        super.init(instance);
        initToolbar("积分").setNavigationOnClickListener(this::onNavigationClick);
        pointsExtra = getIntent().getStringExtra("points");
        // A missing or empty extra leaves the counter as laid out.
        if (!TextUtils.isEmpty(pointsExtra)) {
            mTxtPoints.setText(pointsExtra);
        }
        // Draws one-pixel gray dividers between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gray).size(1).build());
        startLoading();
    }

    /**
     * The list handed in by the base class backs the adapter; each row uses item_for_share_points.
     */
    @Override
    public SuperAdapter createAdapter(List data) {
        return new PointsAdapter(getViewContext(), data, R.layout.item_for_share_points);
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }


    @Override
    public String getEmptyMessage() {
        return "您当前没有积分消费记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points;
    }

    @OnClick({R.id.id_btn_purchase_points})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The points screen finishes as the exchange screen opens, so going back does not
            // return to it.
            case R.id.id_btn_purchase_points:
                startActivity(ExchangeFreeHoursActivity.createIntent());
                finish();
                break;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }


    /**
     * Whichever menu item is selected, help topic 4 opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(UsingHelpActivity.createIntent(4));
        return true;
    }


    /**
     * Binds one PointsBean per row; a null item or an empty field is skipped.
     */
    private class PointsAdapter extends SuperAdapter<PointsBean> {

        public PointsAdapter(Context context, List<PointsBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, PointsBean item) {
            if (item != null) {
                if (!TextUtils.isEmpty(item.getType())) {
                    viewHolder.setText(R.id.id_item_share_points_type, item.getType());
                }
                if (!TextUtils.isEmpty(item.getAddTime())) {
                    // Dates pass through DateUtils.formatDate before display.
                    viewHolder.setText(R.id.id_item_share_points_date, DateUtils.formatDate(item.getAddTime()));

                }
                if (!TextUtils.isEmpty(item.getAmount())) {
                    // An amount containing "-" is a deduction shown in red as given; any other
                    // amount is shown in green with a "+" prefix, e.g. "5" becomes "+5" and "-3"
                    // stays "-3".
                    if (item.getAmount().contains("-")) {

                        viewHolder.setTextColor(R.id.id_item_share_points_money, PointsActivity.this.getResources().getColor(R.color.red));
                        viewHolder.setText(R.id.id_item_share_points_money, item.getAmount());
                    } else {
                        viewHolder.setTextColor(R.id.id_item_share_points_money, PointsActivity.this.getResources().getColor(R.color.green));

                        viewHolder.setText(R.id.id_item_share_points_money, "+" + item.getAmount());

                    }
                }
            }
        }

    }

}
