/*
 * Screen for controlling a rented car. It shows the model, plate and range from the OrderBean
 * passed in the intent, and its buttons unlock, lock, sound the horn, return the car or open a
 * route map to the outlet. Before any action, onClick checks the app's cached pending order; if
 * one exists, it shows the unpaid-order dialog after a short delay instead of acting. Car commands
 * set the shared operateType, build a request from it and the order id, and send it through
 * OrderOperationPresenter; the result callbacks read operateType again to pick their message. On
 * start, the screen also fetches the pending order when a city is set and none is cached.
 */
package com.fendatix.daole.ui.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.presenter.order.OrderDetailLoader;
import com.fendatix.daole.presenter.order.OrderOperationPresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.daole.util.common.DialogUtils;
import com.fendatix.daole.util.format.AmountUtils;
import com.fendatix.daole.util.helper.CityUtil;
import com.fendatix.daole.view.order.OrderOperationView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单-订单操作
 */

public class OrderOperationActivity extends DkBaseActivity implements View.OnClickListener, OrderOperationView {

    /** 操作码，代表开门 */
    public static final int OPERATE_OPEN   = 0;
    /** 操作码，代表关门 */
    public static final int OPERATE_LOCK   = 1;
    /** 操作码，代表鸣笛 */
    public static final int OPERATE_VOICE  = 2;
    /** 操作码，代表还车 */
    public static final int OPERATE_RETURN = 3;
    /**
     * Last requested operation. buildOperateRequest picks the endpoint from it and the result
     * handlers pick their message from it, so it must be set before a request is built, and it
     * labels whatever response arrives next.
     */
    private int operateType;
    private String  successMessage = "";
    private String  failureMessage = "";
    /**
     * Filled by showOrderInfo from orderBean. They stay empty if no order was passed, and then
     * requests carry an empty order id.
     */
    String hostName      = "";
    String latitude      = "";
    String longitude     = "";
    String outletName = "";
    String orderId       = "";
    @Bind(R.id.carType)
    TextView  tvCartype;
    @Bind(R.id.tv_car_no)
    TextView  tvCarNo;
    private OrderBean orderBean;
    @Bind(R.id.tv_endurance1)
    TextView  tvEndurance1;
    @Bind(R.id.tv_endurance2)
    TextView  tvEndurance2;
    @Bind(R.id.tv_endurance3)
    TextView  tvEndurance3;
    /**
     * Used only to delay the unpaid-order dialog; onDestroy removes a call still posted.
     */
    private Handler handler = new Handler();

    /**
     * The order is stored under the key "orderBean", which init reads back with
     * getParcelableExtra.
     */
    public static Intent newIntent(@NonNull OrderBean orderBean) {

        Intent intent = new Intent(App.getInstance(), OrderOperationActivity.class);
        intent.putExtra("orderBean", orderBean);
        return intent;
    }

    /**
     * 还车确认
     */
    void onReturnConfirmed(DialogInterface dialog, int which) {

        // The return request goes out here with no pending-order check of its own; onClick makes
        // that check before showing the confirmation.
        operateType = OPERATE_RETURN;
        ((OrderOperationPresenter) presenter).operate(buildOperateRequest());
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_order_operation;
    }

    private void showUnpaidDialogDelayed(final OrderDetailBean orderDetailBean) {

        // Each call posts another runnable through the shared handler to run after 500 ms; the
        // runnable receives this activity and the pending order.
        handler.postDelayed(OrderOperationBeanRunnable.newInstance(this, orderDetailBean), 500L);
    }

    private void showOrderInfo() {
        if (orderBean != null) {
            // The index passed to getHostName is one less than orderBean's host value, e.g. host 1
            // gives index 0.
            hostName = AmountUtils.getHostName(orderBean.getHost() - 1);
            latitude = orderBean.getOutlets().getLatitude();
            longitude = orderBean.getOutlets().getLongitude();
            tvCartype.setText(orderBean.getModel().getName());
            tvCarNo.setText(orderBean.getCarNo());
            outletName = orderBean.getOutlets().getName();
            orderId = orderBean.getId();
            // Range is zero-padded to three digits and split over three text views, e.g. 85
            // formats to "085" and shows 0, 8, 5. A value of 1000 or more gives four or more
            // characters, and only the first three are shown.
            String carEndurance = String.format("%03d", AmountUtils.toInt(orderBean.getEndurance()));
            tvEndurance1.setText(carEndurance.charAt(0)+"");
            tvEndurance2.setText(carEndurance.charAt(1)+"");
            tvEndurance3.setText(carEndurance.charAt(2)+"");
        }
    }

    /**
     * 展示未支付信息
     */
    void showUnpaidDialog(OrderDetailBean data) {

        // The dialog is not cancelable, so the user must choose: pay now opens OrderDetailActivity
        // for the pending order and leaves this screen open, while pay later closes this screen.
        new MaterialDialog.Builder(this)
                .content("您当前有待支付订单，请先去支付")
                .negativeText("稍后支付")
                .negativeColor(Color.GRAY)
                .cancelable(false)
                .positiveText("立即支付")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        startActivity(OrderDetailActivity.newIntent(OrderOperationActivity.this, data.getOrderId()));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        finish();
                    }
                })
                .build()
                .show();
    }

    /**
     * 打开订单详情
     */
    private void loadOrderDetail() {

        // Nothing is loaded when no city is set. Otherwise a cached pending order goes straight to
        // the delayed dialog, and only a missing one is fetched from the pending-order endpoint.
        if (!TextUtils.isEmpty(CityUtil.getCity())) {
            if (App.getInstance().getPendingOrder() == null) {
                OrderDetailLoader loadDetailCommand = new OrderDetailLoader();
                // The loader's result goes to an OrderOperationCallback created around this
                // activity.
                loadDetailCommand.setCallback(OrderOperationCallback.newInstance(this));
                loadDetailCommand.load(ApiEndpoints.pendingOrder());
            } else {
                showUnpaidDialogDelayed(App.getInstance().getPendingOrder());
            }
        }
    }

    /**
     * Shows a freshly loaded pending order with the same delayed dialog as a cached one.
     */
    void onPendingOrderLoaded(OrderDetailBean detailBean) {

        showUnpaidDialogDelayed(detailBean);
    }

    /**
     * 显示操作成功提示
     */
    private void showOperateSuccess() {

        // operateType is only ever set to one of the four codes, and each has a case, so a
        // specific message is always chosen and the generic fallback is not reached.
        switch (operateType) {
            case OPERATE_OPEN:
                successMessage = "开门成功";
                break;
            case OPERATE_LOCK:
                successMessage = "关门成功";
                break;
            case OPERATE_VOICE:
                successMessage = "鸣笛成功";
                break;
            case OPERATE_RETURN:
                successMessage = "还车成功";
                break;
        }
        DialogUtils.showMessage(this, !TextUtils.isEmpty(successMessage) ? successMessage : "操作失败");
    }

    /**
     * 显示操作失败提示
     */
    private void showOperateFailure() {

        // Same mapping as showOperateSuccess but with failure texts; handleOperateError also uses
        // it for network errors.
        switch (operateType) {
            case OPERATE_OPEN:
                failureMessage = "开门失败";
                break;
            case OPERATE_LOCK:
                failureMessage = "关门失败";
                break;
            case OPERATE_VOICE:
                failureMessage = "鸣笛失败";
                break;
            case OPERATE_RETURN:
                failureMessage = "还车失败";
                break;
        }
        DialogUtils.showMessage(this, !TextUtils.isEmpty(failureMessage) ? failureMessage : "操作失败");
    }

    /**
     * 检查订单详情，已有订单详情时展示未支付提示
     */
    private boolean isDetailMissing() {

        // Returns true when the app has no cached pending order, which lets the caller act. When
        // one exists, it schedules the unpaid dialog and returns false, so every button is blocked
        // while an order awaits payment.
        boolean isDetailMissing = false;
        if (App.getInstance().getPendingOrder() == null) {
            isDetailMissing = true;
        } else {
            showUnpaidDialogDelayed(App.getInstance().getPendingOrder());
        }
        return isDetailMissing;
    }

    /**
     * 构建网络请求参数
     */
    private Map<String, Object> buildOperateRequest() {

        Map<String, Object> operateRequest = null;
        // The body is a JSON object holding only the order id, e.g. {"orderId":"123"}, and the
        // ApiEndpoints builder for the chosen operation wraps it.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("orderId", orderId);
        String request = new Gson().toJson(pairs);
        switch (operateType) {
            case OPERATE_OPEN:
                operateRequest = ApiEndpoints.openDoorParams(request);
                break;
            case OPERATE_LOCK:
                operateRequest = ApiEndpoints.lockDoorParams(request);
                break;
            case OPERATE_VOICE:
                operateRequest = ApiEndpoints.whistleParams(request);
                break;
            case OPERATE_RETURN:
                operateRequest = ApiEndpoints.returnCarParams(request);
                break;
        }
        return operateRequest;
    }

    protected OrderOperationPresenter newPresenter() {

        return new OrderOperationPresenter();
    }

    @Override
    public void handleOperateResult(BaseResult result) {

        // A failed return gets a dialog with the server's message, or a default text when that
        // message is empty; other failed commands get the short per-operation message.
        if (result.getSuccess()) {
            showOperateSuccess();
        } else {
            if (operateType == OPERATE_RETURN) {
                new MaterialDialog.Builder(this)
                        .title("还车失败")
                        .content(TextUtils.isEmpty(result.getMessage()) ? "还车失败，未知原因" : result.getMessage())
                        .positiveText("确定")
                        .build()
                        .show();
            } else {
                showOperateFailure();
            }
        }
    }

    @Override
    public void handleOperateError(Throwable e) {

        // Any error is reported as a failure of the operation in operateType. That includes
        // returns, which get the short message here rather than the dialog.
        showOperateFailure();
    }

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        super.init(savedInstanceState);
        initToolbar("开关门").setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // orderBean must be read before showOrderInfo, which fills the id and outlet fields that
        // later requests use; loadOrderDetail then checks for an unpaid order.
        orderBean = getIntent().getParcelableExtra("orderBean");
        showOrderInfo();
        loadOrderDetail();
    }

    @OnClick({
            R.id.btn_operate_open, R.id.btn_operate_lock, R.id.btn_opeartor_voice, R.id.btn_return, R.id
            .btn_opeartor_search, R.id.btn_continue
    })
    @Override
    public void onClick(View v) {

        // Every branch is gated by isDetailMissing, so while a pending order is cached no command,
        // confirmation or map opens.
        switch (v.getId()) {
            case R.id.btn_return:
                if (isDetailMissing()) {
                    // Returning is confirmed first: cancel does nothing, and the positive button's
                    // listener is built around this activity.
                    new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("您确定要还车吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", OrderOperationDialogListener.newInstance(this))
                            .create()
                            .show();
                }
                break;
            case R.id.btn_operate_open:
                if (isDetailMissing()) {
                    operateType = OPERATE_OPEN;
                    ((OrderOperationPresenter) presenter).operate(buildOperateRequest());
                }
                break;
            case R.id.btn_operate_lock:
                if (isDetailMissing()) {
                    operateType = OPERATE_LOCK;
                    ((OrderOperationPresenter) presenter).operate(buildOperateRequest());
                }
                break;
            case R.id.btn_opeartor_voice:
                if (isDetailMissing()) {
                    operateType = OPERATE_VOICE;
                    ((OrderOperationPresenter) presenter).operate(buildOperateRequest());
                }
                break;
            case R.id.btn_opeartor_search:
                if (isDetailMissing()) {
                    // The outlet coordinates are stored as text and converted here. The map entry
                    // gets a point item with the outlet name as both title and snippet, plus the
                    // host name.
                    double lat = AmountUtils.toDouble(latitude);
                    double lng = AmountUtils.toDouble(longitude);
                    startActivity(RouteMapEntryActivity.newIntent(new PoiItem("1",
                                                                      new LatLonPoint(lat, lng),
                                                                      outletName,
                                                                      outletName), hostName));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The delayed unpaid-order dialog is not shown once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
