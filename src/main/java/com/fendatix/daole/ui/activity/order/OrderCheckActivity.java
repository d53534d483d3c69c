/*
 * Order confirmation screen: it shows the car, the outlets and the pickup time passed in the
 * launching Intent. It then asks the presenter for a price check and decides whether the user may
 * book or must recharge first. populateOrderInfo fills the fixed labels and starts loading;
 * loadData calls loadCheckInfo, and the result returns through setData into showCheckInfo.
 * showCheckInfo stores the amounts in fields and sets three flags, which onClick and the dialog
 * callbacks later read to choose between submitOrder and a recharge screen. A successful return
 * from recharge reloads the check, so the flags are computed again.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.CheckInfoBean;
import com.fendatix.daole.presenter.order.OrderCheckPresenter;
import com.fendatix.daole.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.daole.ui.activity.wallet.RechargeActivity;
import com.fendatix.daole.util.common.DisclaimerUtils;
import com.fendatix.daole.util.format.AmountUtils;
import com.fendatix.daole.view.order.OrderCheckView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderCheckActivity extends RxLceSwipeRefreshActivity implements View.OnClickListener, OrderCheckView {

    /**
     * Request code for every recharge launch; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_RECHARGE = 203;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout rootLayout;
    @Bind(R.id.checkout_cartype)
    TextView tvCartype;//车型
    @Bind(R.id.checkout_carno)
    TextView tvCarNo;//车牌号
    @Bind(R.id.checkout_address)
    TextView tvAddress;//取车网点
    @Bind(R.id.checkout_outlet)
    TextView tvOutlet;//还车网点
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;//取车时间

    @Bind(R.id.tv_disclaimer)
    TextView tvDisclaimer;          //免责
    @Bind(R.id.tv_disclaimer_time)
    TextView tvDisclaimerTime;       //预约时长
    @Bind(R.id.tv_bail)
    TextView tvBail;                 //保证金
    @Bind(R.id.tv_total)
    TextView tvtotal;                //计费金额
    @Bind(R.id.btn_sure)
    Button btnSure;

    private int insureType;
    /**
     * margin, marginSystem, money, price and coins are filled by showCheckInfo and read by the
     * recharge amount calculations; until the first check result arrives they are 0.
     */
    double margin, marginSystem, computeKilometers, money, price, coins;
    /**
     * All three start false, so before the first check result onClick always takes the recharge
     * path.
     */
    private boolean marginEnough = false, balanceEnough = false, creditEnough = false;

    /**
     * Always two decimals: 150 formats as "150.00" and 33.3333 as "33.33".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");


    /**
     * Each value travels as an extra keyed by name, and the readers use the same keys, including
     * the capitalised "Start" read by loadCheckInfo and populateOrderInfo.
     */
    public static Intent newIntent(Context context, String carNo, int hostId,
                                   String outletName1, String outletName2, String carType, long start, long finish,
                                   int carId, String longitude, String latitude, double freeHours, int insureType, int outletsId) {

        Intent intent = new Intent(context, OrderCheckActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("carNo", carNo);
        intent.putExtra("hostId", hostId);
        intent.putExtra("outletName1", outletName1);
        intent.putExtra("carType", carType);
        intent.putExtra("Start", start);
        intent.putExtra("finish", finish);
        intent.putExtra("insureType", insureType);
        intent.putExtra("freeHours", freeHours);
        intent.putExtra("outletsId", outletsId);

        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);

        intent.putExtra("outletName2", outletName2);
        return intent;
    }

    void closeActivity(View view) {
        finish();
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_order_check, null);
    }

    @Override
    public void onOrderSubmitted(BaseResult result) {
        // On failure the server message is shown, or a generic booking-failed text when that
        // message is empty, and the user stays on this screen.
        if (!result.getSuccess()) {
            Snackbar.make(rootLayout, TextUtils.isEmpty(result.getMessage()) ? "预定失败！" : result.getMessage(), Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(rootLayout, "预定成功！", Snackbar.LENGTH_SHORT).show();
            // On success: open the order list, post a command to refresh the main map's outlets,
            // then close this screen.
            startActivity(OrderListActivity.newIntent());
            //刷新网点信息
            EventBusHelper.post("COMMAND_REFRESH_MAP_MAIN_OUTLETS");
            finish();
        }
    }


    public void showCheckInfo(CheckInfoBean checkInfo) {
        if (checkInfo != null) {
            Log.e("JP", "checkInfo----->" + checkInfo.toString());
            double allhours = AmountUtils.toDouble(checkInfo.getData().getAllhours());
            //租车费
            double rent = AmountUtils.toDouble(checkInfo.getData().getRent());
            //预估里程费
            double mileageFee = AmountUtils.toDouble(checkInfo.getData().getMileageFee());
            //保证金
            margin = AmountUtils.toDouble(checkInfo.getData().getMargin());
            //计费保证金
            marginSystem = AmountUtils.toDouble(checkInfo.getData().getMargin_system());
            //可用余额
            money = AmountUtils.toDouble(checkInfo.getData().getMoney());
            coins = AmountUtils.toDouble(checkInfo.getData().getCoins());
            //计费里程
            double computeKilom = AmountUtils.toDouble(checkInfo.getData().getComputekilom());
            price = AmountUtils.toDouble(checkInfo.getData().getPrice());
            // The total adds price to margin, concatenated as a double: price 120 and margin 500
            // show ￥620.0.
            tvBail.setText("￥" + marginSystem);
            tvtotal.setText("￥" + (price + margin));

            double secure = AmountUtils.toDouble(checkInfo.getData().getSecure());//按小时
            double insure = AmountUtils.toDouble(checkInfo.getData().getInsure());//按里程
            // Chooses the disclaimer label by which fee is non-zero: insure is per mileage and
            // secure is per hour. When both are non-zero, no branch runs and both labels keep
            // their earlier text.
            if (insure == 0 && secure == 0) {
                tvDisclaimer.setText(DisclaimerUtils.formatAmount("￥0.0"));
            } else if (secure == 0) {
                tvDisclaimerTime.setText("免责服务·" + computeKilom + "km(按里程)");
                tvDisclaimer.setText("￥" + insure);


            } else if (insure == 0) {
                tvDisclaimerTime.setText("免责服务·" + allhours + "小时(按时间)");
                tvDisclaimer.setText("￥" + secure);
            }
            Log.e("JP", "margin:" + margin);
            Log.e("JP", "margin_system:" + marginSystem);
            Log.e("JP", "price:" + price);
            Log.e("JP", "money:" + money);

            // The three checks run in order, and each later check runs only if the earlier one
            // passed, so at most one dialog appears. When an earlier check fails, the later flags
            // keep their previous values, but the button still reads recharge because the failing
            // flag is false.
            if (margin < marginSystem) {
                marginEnough = false;

                // 账户余额不足，请先充值
                new MaterialDialog.Builder(this)
                        .content("您当前的保证金账户余额不足，请先充值")
                        .positiveText("充值")
                        .negativeText("取消")
                        .negativeColor(Color.GRAY)
                        .onPositive(OrderCheckMarginRechargeListener.newInstance(this))
                        .build()
                        .show();
            } else {
                marginEnough = true;
                // Only a negative available balance fails; zero passes.
                if (money < 0) {

                    balanceEnough = false;

                    // 账户余额不足，请先充值
                    new MaterialDialog.Builder(this)
                            .content("您当前的可用余额为" + money + "，余额不足，请先充值")
                            .positiveText("充值")
                            .negativeText("取消")
                            .negativeColor(Color.GRAY)
                            .onPositive(OrderCheckBalanceRechargeListener.newInstance(this))
                            .build()
                            .show();
                } else {
                    balanceEnough = true;
                    // Credit rule: price may exceed money by at most a fifth of marginSystem.
                    // Example: marginSystem 500, money 50, price 200 gives 500 / 5 + 50 = 150.
                    // Since 200 > 150, creditEnough is false and the later recharge amount is 200
                    // - 50 = "150.00".
                    if (price > (marginSystem * 1.0) / 5 + money) {
                        creditEnough = false;
                        new MaterialDialog.Builder(this)
                                .content("您当前预估的订单总金额，减去您的可用余额，已超过" + moneyFormat.format((marginSystem * 1.0) / 5) + "元，请先在余额账户里面充值")
                                .positiveText("充值")
                                .negativeText("取消")
                                .negativeColor(Color.GRAY)
                                .onPositive(OrderCheckCreditRechargeListener.newInstance(this))
                                .build()
                                .show();
                    } else {
                        creditEnough = true;
                    }
                }

            }

            // The label follows the same three checks that onClick requires.
            if (marginEnough && creditEnough && balanceEnough) {
                btnSure.setText("确认用车");

            } else {
                btnSure.setText("立即充值");
            }

        }
    }


    @OnClick(R.id.btn_sure)
    @Override
    public void onClick(View view) {
        // Same order as showCheckInfo: margin shortfall, then negative balance, then credit; only
        // the first false flag chooses which recharge starts.
        switch (view.getId()) {
            case R.id.btn_sure:
                if (marginEnough && creditEnough && balanceEnough) {
                    submitOrder();
                } else {
                    // The balance branch requests the absolute value of money, unformatted: -35.5
                    // requests "35.5", unlike the two-decimal strings of the other branches.
                    if (!marginEnough) {
                        // The shortfall is formatted like the dialog's: 500 - 200 sends "300.00".
                        startRecharge(moneyFormat.format(marginSystem - margin) + "", RechargeActivity.TYPE_DEPOSIT);

                    } else if (!balanceEnough) {
                        //余额充值，标记 3
                        startRecharge(Math.abs(money) + "", RechargeActivity.TYPE_DEPOSIT);
                    } else if (!creditEnough) {
                        //额度充值，标记 4
                        startRecharge(moneyFormat.format(price - money) + "", RechargeActivity.TYPE_BALANCE);
                    }
                }
                break;

        }
    }

    private void startRecharge(String amount, int rechargeType) {
        // Every recharge uses SOURCE_RECHARGE and REQUEST_RECHARGE; only the amount string and the
        // recharge type differ between callers.
        startActivityForResult(RechargeActivity.buildRechargeIntent(amount, RechargeActivity.SOURCE_RECHARGE, rechargeType), REQUEST_RECHARGE);
    }

    private void loadCheckInfo(boolean isRefresh) {
        Intent intent = getIntent();
        String finish, start;
        // The epoch-millisecond extras are turned back into dates and formatted as full date-time
        // strings for the request; a missing extra falls back to 0.
        finish = DateTimeUtils.formatDate(new Date(intent.getLongExtra("finish", 0)), "yyyy-MM-dd HH:mm:ss");
        start = DateTimeUtils.formatDate(new Date(intent.getLongExtra("Start", 0)), "yyyy-MM-dd HH:mm:ss");
        // Missing extras fall back to 1000 for the outlet id and to -1 for insureType and carId.
        int outletsId = intent.getIntExtra("outletsId", 1000);
        insureType = intent.getIntExtra("insureType", -1);
        int CarId = intent.getIntExtra("carId", -1);
        double freeHours = intent.getDoubleExtra("freeHours", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("carId", CarId);
        // -1 means no insureType extra was given; the key is then left out of the request instead
        // of being sent as -1.
        if (insureType != -1) {
            params.put("insureType", insureType);
        }
        // The key here is freehour, while submitOrder sends the same value under freeHours.
        params.put("freehour", freeHours);
        params.put("retOutlets", outletsId);
        params.put("start", start);
        params.put("finish", finish);
        Log.e("JP", "请求参数:" + params);

        // The map is serialised to JSON with Gson, and ApiEndpoints wraps that string into the
        // request params.
        String paramsJson = new Gson().toJson(params);


        ((OrderCheckPresenter) presenter).loadCheckInfo(ApiEndpoints.getCheckInfoParams(paramsJson), isRefresh);
    }


    /**
     * 提交预定信息到服务器
     */
    private void submitOrder() {
        // Only these two values go into the submit map; the car id, outlet and times appear only
        // in the check request.
        Map<String, Object> params = new HashMap<>();
        // The insureType field is the one loadCheckInfo read from the intent and checked.
        params.put("insureType", insureType);
        params.put("freeHours", getIntent().getDoubleExtra("freeHours", 0));
        String paramsJson = new Gson().toJson(params);
        ((OrderCheckPresenter) presenter).submitOrder(ApiEndpoints.getSubmitOrderParams(paramsJson));
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderCheckPresenter newPresenter() {
        return new OrderCheckPresenter();
    }

    @Override
    public void setData(Object data) {
        // The inherited load path delivers the presenter's result here; the cast expects a
        // CheckInfoBean.
        showCheckInfo((CheckInfoBean) data);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // 初始化标题栏
        initToolbar("订单确认").setNavigationOnClickListener(OrderCheckClickListener.newInstance(this));
        populateOrderInfo();
    }

    private void populateOrderInfo() {
        Intent intent = getIntent();
        tvCarNo.setText(intent.getStringExtra("carNo"));
        tvCartype.setText(intent.getStringExtra("carType"));
        tvAddress.setText("取车网点:\t\t" + intent.getStringExtra("outletName1"));
        tvOutlet.setText("还车网点:\t\t" + intent.getStringExtra("outletName2"));
        long start = intent.getLongExtra("Start", 0);
        long finish = intent.getLongExtra("finish", 0);
        // Shows month, day, hour:minute and weekday of the pickup; finish is read but not
        // displayed. startLoading then begins the first check request.
        tvStartTime.setText("取车时间：" + DateTimeUtils.formatDate(new Date(start), "MM月dd日 HH:mm  E"));
        startLoading();
    }


    @Override
    public void loadData(boolean isRefresh) {
        loadCheckInfo(isRefresh);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RECHARGE:
                // Reloads only when recharge returned RESULT_OK together with a result Intent; a
                // cancel or null data keeps the old amounts and flags.
                if (resultCode == RESULT_OK) {
                    //充值成功，
                    if (data != null) {
                        loadCheckInfo(false);
                    }
                }
                break;
        }
    }

    /**
     * These three callbacks compute the same amounts and types as onClick's recharge branches, so
     * the dialog button and the confirm button request identical recharges.
     */
    final void onBalanceRechargeClick(MaterialDialog dialog, DialogAction action) {
        startRecharge(Math.abs(money) + "", RechargeActivity.TYPE_DEPOSIT);
    }

    final void onMarginRechargeClick(MaterialDialog dialog, DialogAction action) {
        startRecharge(moneyFormat.format(marginSystem - margin) + "", RechargeActivity.TYPE_DEPOSIT);
    }

    void onCreditRechargeClick(MaterialDialog dialog, DialogAction action) {
        startRecharge(moneyFormat.format(price - money) + "", RechargeActivity.TYPE_BALANCE);
    }


}
