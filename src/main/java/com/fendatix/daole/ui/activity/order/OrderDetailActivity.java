/*
 * Loads one order's details from the order API, renders them as labelled text lines and shows only
 * the action buttons that fit the order's status. Startup reads the order id and the optional list
 * bean from the intent, then starts loading. A successful response is posted through the handler
 * for rendering, which also stores the detail bean that the pay and continue actions read later.
 * Each button opens a confirm dialog whose positive press leads to one of the three handle
 * methods. A successful continue result or the refresh command reloads the screen and marks the
 * result as changed for the caller.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.daole.ui.activity.wallet.RechargeActivity;
import com.fendatix.daole.ui.adapter.OrderListAdapter;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情：按订单状态提供支付、续订、开关门
 */
public class OrderDetailActivity extends RxLceSwipeRefreshActivity {

    /** RechargeActivity 支付成功后发出 */
    public static final String REFRESH_ACTION = "REFRESH_ORDER_DETAIL";
    /**
     * Request code for the continue screen; only a RESULT_OK under this code triggers a reload in
     * onActivityResult.
     */
    private static final int REQUEST_CONTINUE = 102;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the
     * main looper.
     */
    private final Handler handler = new Handler();
    private String orderId;
    /**
     * Only set when the screen was opened with the three-argument factory; the door button stays
     * hidden while it is null.
     */
    private OrderBean orderBean;
    /**
     * Null until the first successful load has been rendered; the pay and continue handlers read
     * it.
     */
    private OrderDetailBean detailBean;

    /**
     * Use this variant when the list bean is at hand, since without it the open/close-door action
     * is never offered.
     */
    public static Intent newIntent(Context context, OrderBean orderBean, String orderId) {
        return newIntent(context, orderId).putExtra("orderBean", orderBean);
    }

    public static Intent newIntent(Context context, String orderId) {
        return new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_order_detail, null);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("订单详情").setNavigationOnClickListener(v -> finish());
        // The extras must be read before startLoading, because loadData builds its request from
        // orderId.
        orderId = getIntent().getStringExtra("orderId");
        orderBean = getIntent().getParcelableExtra("orderBean");
        findViewById(R.id.btn_pay).setOnClickListener(
                v -> confirm("确定支付该订单？", OrderDetailActionDialogListener.newInstance(this)));
        findViewById(R.id.btn_continue).setOnClickListener(
                v -> confirm("确定续订该订单？", OrderDetailConfirmDialogListener.newInstance(this)));
        findViewById(R.id.btn_operate).setOnClickListener(
                v -> confirm("前往开关门？", OrderDetailDialogListener.newInstance(this)));
        startLoading();
    }

    @Override
    public void loadData(boolean pull) {
        // The request body is a one-key JSON object, for example {"orderId":"123"}.
        String json = new Gson().toJson(Collections.singletonMap("orderId", orderId));
        ManagerFactory.getFactory().getManager(OrderApi.class)
                .orderDetail(ApiEndpoints.orderDetail(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Content is shown only if the response reports success and carries data;
                    // otherwise the server message is shown, and a transport error shows a fixed
                    // network message, both passing the pull flag through.
                    if (result.getSuccess() && result.getData() != null) {
                        showContent();
                        setData(result.getData());
                    } else {
                        showError(result.getMessage(), pull);
                    }
                }, e -> showError("网络异常，请稍后重试", pull));
    }

    @Override
    public void setData(Object data) {
        // Rendering is not done inline: the bean goes into a runnable posted to the handler, so it
        // runs in a later main-looper message.
        handler.post(OrderDetailBeanRunnable.newInstance(this, (OrderDetailBean) data));
    }

    void showOrderDetail(OrderDetailBean bean) {
        detailBean = bean;
        // The status string becomes the int that picks the status label and the visible buttons,
        // with 0 passed as the default.
        int status = IntegerUtils.getInteger(bean.getStatus(), 0);
        OrderListAdapter.bindStatus((TextView) findViewById(R.id.tv_order_status), status);
        StringBuilder text = new StringBuilder();
        // Lines with an empty value are dropped, and time and money return null for a zero time or
        // an empty amount, so an order not yet picked up (take time 0) shows no pickup-time line.
        line(text, "订单号", bean.getOrderId());
        line(text, "车辆", bean.getCarModel() + "  " + bean.getCarNo());
        line(text, "取车网点", bean.getTakeOutlets());
        line(text, "还车网点", bean.getRetOutlets());
        line(text, "预订开始", time(bean.getStartTime()));
        line(text, "预订结束", time(bean.getFinishTime()));
        line(text, "取车时间", time(bean.getTakeTime()));
        line(text, "还车时间", time(bean.getRetTime()));
        line(text, "租金", money(bean.getPayRent()));
        line(text, "保险", money(bean.getPayInusrance()));
        line(text, "里程费", money(bean.getPayElecKM()));
        line(text, "优惠券", money(bean.getPayCoupon()));
        line(text, "抵用币", money(bean.getPayCoin()));
        line(text, "应付金额", money(bean.getPayNeed()));
        line(text, "实付金额", money(bean.getPayReal()));
        ((TextView) findViewById(R.id.tv_order_detail)).setText(text.toString().trim());
        // Pay is only for unpaid orders, continue and door operation only for orders in use, and
        // door operation also needs the list bean.
        findViewById(R.id.btn_pay).setVisibility(status == OrderBean.STATUS_UNPAID ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_continue).setVisibility(status == OrderBean.STATUS_IN_USE ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_operate).setVisibility(
                status == OrderBean.STATUS_IN_USE && orderBean != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends label, full-width colon, value and newline; the last newline is removed by the trim
     * before display.
     */
    private static void line(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append(label).append("：").append(value).append('\n');
        }
    }

    /**
     * Zero means unset and yields null, which line() skips; any other value is epoch milliseconds
     * formatted to the minute.
     */
    private static String time(long time) {
        return time == 0 ? null : DateTimeUtils.formatDate(new Date(time), "yyyy-MM-dd HH:mm");
    }

    /**
     * Adds the currency unit, so "12.5" becomes "12.5 元"; an empty amount yields null and the line
     * is skipped.
     */
    private static String money(String amount) {
        return TextUtils.isEmpty(amount) ? null : amount + " 元";
    }

    /**
     * Only the positive button gets the callback, so pressing the negative button runs no action.
     */
    private void confirm(String content, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(Color.GRAY)
                .onPositive(callback)
                .build()
                .show();
    }

    /**
     * 立即支付：余额支付该订单的应付金额
     */
    void handleActionClick(MaterialDialog dialog, DialogAction action) {
        // Opens the recharge screen in pay mode with balance payment for the amount due, tagged
        // with the order id from the loaded detail; no result is awaited, a finished payment
        // arrives through receiveCommandByEventBus.
        Intent intent = RechargeActivity.buildRechargeIntent(detailBean.getPayNeed(), RechargeActivity.SOURCE_PAY,
                                                             RechargeActivity.TYPE_BALANCE);
        startActivity(intent.putExtra("orderId", detailBean.getOrderId()));
    }

    /**
     * 续订
     */
    void handleConfirmClick(MaterialDialog dialog, DialogAction action) {
        // Passes the id, the list bean and the loaded detail, and waits for a result under
        // REQUEST_CONTINUE.
        startActivityForResult(OrderContinueActivity.createIntent(this, orderId, orderBean, detailBean), REQUEST_CONTINUE);
    }

    /**
     * 开关门
     */
    void handleDialogClick(MaterialDialog dialog, DialogAction action) {
        // Relies on orderBean, which is non-null whenever the door button is visible.
        startActivity(OrderOperationActivity.newIntent(orderBean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTINUE && resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * Runs on the main thread; only the REFRESH_ACTION string triggers a reload, any other command
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommandByEventBus(String command) {
        if (REFRESH_ACTION.equals(command)) {
            reload();
        }
    }

    /**
     * 订单有变化：重新加载，并让订单列表刷新
     */
    private void reload() {
        // The result is set before reloading and stays RESULT_OK for the rest of this screen's
        // life, even if the reload then fails.
        setResult(RESULT_OK);
        startLoading();
    }
}
