/*
 * Recharge and pay screen: it takes an amount, a channel (Alipay or WeChat) and a target account
 * (balance or deposit), asks the presenter for an order, then hands that order to the payment SDK.
 * The launch intent's source and rechargeType extras decide, in init, the title, the button text
 * and which account options are shown or locked. The charge button checks the network, the IP and
 * the amount, then builds a JSON parameter map for the presenter. The RechargeView callbacks carry
 * on from there: Alipay runs on a worker thread and its result comes back through handler for
 * verification, while WeChat gets a PayReq. The success callbacks and a broadcast whose code is
 * "0" post refresh events and then finish.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ParamsHelper;
import com.fendatix.daole.bean.AliPayBean;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.WxPayBean;
import com.fendatix.daole.presenter.wallet.RechargePresenter;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.utils.common.KeyboardUtils;
import com.fendatix.daole.utils.common.NetworkUtils;
import com.fendatix.daole.utils.common.ToastUtils;
import com.fendatix.daole.view.wallet.RechargeView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends DkBaseActivity implements View.OnClickListener, RechargeView {
    /**
     * The what codes handler switches on; startAlipay sends MSG_PAY_RESULT with the raw Alipay
     * result string.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_CHECK_RESULT = 2;
    /**
     * 支付结果广播的action
     */
    public static String ACTIVITY_DEAD_ACTION = "ACTIVITY_DEAD";

    /**
     * Set in registerPayReceiver and unregistered in onDestroy.
     */
    private PayResultReceiver receiver;

    /**
     * Keeps the last prepay data from onWxPayInfo; its fields are copied into the PayReq.
     */
    private WxPayBean wxPayBean;

    /**
     * init compares these against the "source" extra. A missing extra reads as 0, which matches
     * neither value and falls to the generic recharge branch.
     */
    public static final int SOURCE_PAY = 1;//支付进入
    public static final int SOURCE_RECHARGE = 2;//充值进入

    /**
     * init compares these against the "rechargeType" extra. With 0, neither branch runs and both
     * account rows stay visible.
     */
    public static final int TYPE_DEPOSIT = 3;//保证金
    public static final int TYPE_BALANCE = 4;//余额

    @Bind(R.id.id_tip_recharge_money_top)
    TextView tipRechargeMoneyTop;
    @Bind(R.id.id_tip_recharge_money_top_top)
    TextView tipRechargeMoneyTopTop;
    @Bind(R.id.id_tip_recharge_money_left)
    TextView tipRechargeMoneyLeft;
    @Bind(R.id.id_recharge_type_tip)
    TextView rechargeTypeTip;
    @Bind(R.id.id_recharge_type_tip_tip)
    TextView rechargeTypeTipTip;

    @Bind(R.id.btn_charge)
    Button btnCharge;
    @Bind(R.id.et_chargeMoney)
    EditText et_chargeMoney;
    @Bind(R.id.rl_zfb)
    RelativeLayout rl_zfb;
    @Bind(R.id.rl_wx)
    RelativeLayout rl_wx;

    @Bind(R.id.cbx_zfb)
    CheckBox cbx_zfb;
    @Bind(R.id.cbx_wx)
    CheckBox cbx_wx;
    @Bind(R.id.rl_balance)
    RelativeLayout rl_balance;
    @Bind(R.id.rl_deposit)
    RelativeLayout rl_deposit;
    @Bind(R.id.cbx_balance)
    CheckBox cbx_balance;
    @Bind(R.id.cbx_deposit)
    CheckBox cbx_deposit;

    private String payResult = "";
    /**
     * Read from the "orderId" extra, which buildRechargeIntent never sets, so it stays null unless
     * the caller adds that extra; buildAlipayParams turns null into "".
     */
    private String orderId = "";
    private int source;//进入方式，1、支付单跳转，2、充值跳转
    private int rechargeType;//充值类型，3、保证金，4、余额
    /**
     * Used only to prefill the amount field. The amount actually charged is whatever the field
     * holds when the button is pressed.
     */
    private String money;
    private IWXAPI wxApi;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Messages sent from the payment thread are therefore handled where toasts
     * and presenter calls are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // AliPayBean splits the raw string returned by PayTask.pay into a status and a
                    // result part.
                    AliPayBean aliPayBean = new AliPayBean((String) msg.obj);

                    payResult = aliPayBean.getResult();// 同步返回需要验证的信息

                    String resultStatus = aliPayBean.getResultStatus();
                    // Status "9000" sends the result to the server for verification. "8000" only
                    // shows a pending toast and skips verification. Any other status, including
                    // null (TextUtils.equals handles null), shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ((RechargePresenter) presenter).verifyAlipayResult(buildResultParams(payResult));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RechargeActivity.this, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case MSG_CHECK_RESULT:
                    toastS("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the application context, so it can be built without an activity. With no extras, init
     * treats source and rechargeType as 0: recharge title, both accounts selectable, empty amount.
     */
    public static Intent buildIntent() {
        return new Intent(App.getInstance(), RechargeActivity.class);
    }

    /**
     * The extra keys must match the ones init reads. For example, ("50", SOURCE_PAY, TYPE_BALANCE)
     * opens pay mode with 50 prefilled and balance locked.
     */
    public static Intent buildRechargeIntent(String money, int source, int rechargeType) {
        Intent intent = buildIntent();
        intent.putExtra("money", money);
        intent.putExtra("source", source);
        intent.putExtra("rechargeType", rechargeType);
        return intent;
    }

    /**
     * Wraps the Alipay result as {"resultInfo": result} in JSON, and ParamsHelper turns that into
     * the request map for verifyAlipayResult.
     */
    private Map<String, Object> buildResultParams(String result) {
        Map<String, String> params = new HashMap<>();

        params.put("resultInfo", result.toString());

        String json = new Gson().toJson(params);
        return ParamsHelper.getAlipayResultParams(json);
    }

    /**
     * init attaches one of the three toolbar handlers depending on source; all three just finish.
     */
    private void onNavBackClick(View view) {
        finish();
    }

    /**
     * Keeps the two account boxes opposite. Checking deposit calls setChecked(false) on balance,
     * which calls onBalanceCheckChanged(false), which sets deposit to true again. Deposit is
     * already true, so no further change event fires and the chain stops.
     */
    final void onDepositCheckChanged(CompoundButton buttonView, boolean isChecked) {
        cbx_balance.setChecked(!isChecked);
    }

    private void onNavCloseClick(View view) {
        finish();
    }

    final void onBalanceCheckChanged(CompoundButton buttonView, boolean isChecked) {
        cbx_deposit.setChecked(!isChecked);
    }

    /**
     * Called on a worker thread from onOrderInfoLoaded because PayTask.pay blocks until the Alipay
     * flow returns. The result is passed to handler instead of being handled here.
     */
    private void startAlipay(String content) {
        PayTask alipay = new PayTask(this);
        alipay.checkAccountIfExist();
        String result = alipay.pay(content);//pay方法就是发起去付宝支付,返回值result是支付宝的支付结果
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    final void onToolbarBackClick(View view) {
        finish();
    }

    /**
     * Every exit goes through here, including back, success and the broadcast, so the caller
     * always gets RESULT_OK with flag=true, whether a payment happened or not.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 注册支付结果广播接收器
     */
    private void registerPayReceiver() {
        // Registered once in init; onDestroy unregisters it.
        receiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTIVITY_DEAD_ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * 绑定选择框事件，余额与保证金勾选其一时取消另一项
     */
    private void bindCheckListeners() {
        // The method references fit OnCheckedChangeListener. Each listener sets the other box to
        // the opposite state, so at most one account is checked after any change.
        cbx_balance.setOnCheckedChangeListener(this::onBalanceCheckChanged);
        cbx_deposit.setOnCheckedChangeListener(this::onDepositCheckChanged);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    /**
     * 初始化微信api
     */
    private void initWxApi() {
        // onWxPayInfo uses this instance, so it has to exist before a WeChat order comes back;
        // init creates it before any click can happen.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化支付结果广播
        registerPayReceiver();
        //绑定选择框事件
        bindCheckListeners();
        initWxApi();

        Intent intent = getIntent();
        // Missing or unknown values fall through to the last else branch.
        source = intent.getIntExtra("source", 0);
        // Recharge mode keeps the default layout; only the title and button text change.
        if (source == SOURCE_RECHARGE) {
            initToolbar("账户充值").setNavigationOnClickListener(this::onNavCloseClick);
            btnCharge.setText("立即充值");
        } else if (source == SOURCE_PAY) {
            initToolbar("立即支付").setNavigationOnClickListener(this::onNavBackClick);
            btnCharge.setText("立即支付");
            tipRechargeMoneyTop.setVisibility(View.GONE);
            tipRechargeMoneyTopTop.setVisibility(View.VISIBLE);
            tipRechargeMoneyLeft.setText("支付金额");
            rechargeTypeTip.setVisibility(View.GONE);
            rechargeTypeTipTip.setVisibility(View.VISIBLE);
            // setChecked(true) fires onBalanceCheckChanged, which unchecks deposit.
            cbx_balance.setChecked(true);
            cbx_balance.setClickable(false);
            rl_deposit.setVisibility(View.GONE);
            et_chargeMoney.setFocusable(false);
            et_chargeMoney.setClickable(false);
        } else {
            initToolbar("账户充值").setNavigationOnClickListener(this::onToolbarBackClick);
        }

        // Applied after the source block, so this check state can override the one set there. Each
        // setChecked(true) also unchecks the other account through the listeners.
        rechargeType = intent.getIntExtra("rechargeType", 0);
        if (rechargeType == TYPE_BALANCE) {
            cbx_balance.setChecked(true);
            cbx_balance.setClickable(false);
            rl_deposit.setVisibility(View.GONE);
        } else if (rechargeType == TYPE_DEPOSIT) {
            cbx_deposit.setChecked(true);
            cbx_deposit.setClickable(false);
            rl_balance.setVisibility(View.GONE);
        }
        money = intent.getStringExtra("money");
        orderId = intent.getStringExtra("orderId");
        Log.e("JP", "mMoney:" + money);
        Log.e("JP", "mOrderId:" + orderId);
        // With a null or empty money, the field keeps its layout text.
        if (!TextUtils.isEmpty(money)) {
            et_chargeMoney.setText(money);
        }
        // Puts the cursor at the end of the prefilled text.
        et_chargeMoney.setSelection(et_chargeMoney.getText().length());
    }

    @Override
    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.btn_charge, R.id.rl_balance, R.id.rl_deposit})
    public void onClick(View view) {
        switch (view.getId()) {
            // The row only checks its box and never unchecks it; the listener unchecks the other
            // account.
            case R.id.rl_balance:
                if (!cbx_balance.isChecked()) {
                    cbx_balance.setChecked(true);
                }
                break;
            case R.id.rl_deposit:
                if (!cbx_deposit.isChecked()) {
                    cbx_deposit.setChecked(true);
                }

                break;
            // Nothing here unchecks cbx_wx, so both channel boxes can end up checked; the charge
            // branch then picks Alipay.
            case R.id.rl_zfb:
                cbx_zfb.setChecked(true);
                break;

            case R.id.rl_wx:
                cbx_wx.setChecked(true);
                break;

            case R.id.btn_charge:

                //如果没有联网，先提示连接网络
                if (!NetworkUtils.isNetworkAvailable(RechargeActivity.this)) {
                    ToastUtils.showToast(RechargeActivity.this, "充值失败,请检查网络连接");
                    return;
                }

                //获取使用手机的IP地址
                if (TextUtils.isEmpty(NetworkUtils.getIpAddress(App.getInstance()))) {
                    ToastUtils.showToast(RechargeActivity.this, "充值失败,无法获取IP地址");
                    return;
                }

                if (TextUtils.isEmpty(et_chargeMoney.getText().toString())) {
                    ToastUtils.showToast(RechargeActivity.this, "请输入要充值的金额");
                    return;
                } else {
                    try {
                        // "-5" is caught by the "-" test and "0" by <= 0. "abc" makes parseDouble
                        // throw, and the catch below handles that. "1e3" parses as 1000 and
                        // passes.
                        if (et_chargeMoney.getText().toString().contains("-") || Double.parseDouble(et_chargeMoney.getText().toString()) <= 0) {
                            ToastUtils.showToast(RechargeActivity.this, "请输入大于0的金额");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(RechargeActivity.this, "请确保输入金额的合法性");
                        return;
                    }
                }

                // Hides the keyboard before the request so it is not covering the screen when the
                // payment app or a toast appears.
                KeyboardUtils.hideKeyboard(et_chargeMoney, this);

                // Alipay is chosen whenever its box is checked, even if WeChat is too. If neither
                // box is checked, nothing is requested and no toast is shown.
                if (cbx_zfb.isChecked()) {
                    ((RechargePresenter) presenter).requestAlipayOrder(buildAlipayParams());
                } else if (cbx_wx.isChecked()) {
                    ((RechargePresenter) presenter).requestWxPayOrder(buildWxParams());
                }
                break;
        }
    }

    /**
     * 构建支付宝充值参数
     */
    private Map<String, Object> buildAlipayParams() {
        // The text was already validated in onClick, so this parse succeeds.
        double amount = Double.valueOf(et_chargeMoney.getText().toString());
        String type = "";
        // If neither account box is checked, type stays "". Deposit is tested second, so it would
        // win if both were checked.
        if (cbx_balance.isChecked()) {
            type = "available";
        }
        if (cbx_deposit.isChecked()) {
            type = "margin";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", type);
        // Replaces null with "" so the JSON always has an orderId string.
        if (orderId == null) {
            orderId = "";
        }
        params.put("orderId", orderId);

        String json = new Gson().toJson(params);
        Log.e("JP", "支付参数:" + json);
        return ParamsHelper.getAlipayRechargeParams(json);
    }

    /**
     * 构建微信充值参数
     */
    private Map<String, Object> buildWxParams() {
        Map<String, Object> params = new HashMap<>();
        // The WeChat request sends no account type or orderId; the fee is the trimmed amount text
        // as a double.
        params.put("appid", ParamsHelper.APP_ID);
        params.put("ipaddress", NetworkUtils.getIpAddress(App.getInstance()));
        params.put("totalfee", Double.parseDouble(et_chargeMoney.getText().toString().trim()));
        String json = new Gson().toJson(params);
        return ParamsHelper.getWxPayParams(json);
    }

    @Override
    public void onOrderInfoLoaded(BaseResult info) {
        // A failed result or empty data ends the flow silently, with no toast.
        if (info.getSuccess()) {
            String orderInfo = info.getData().toString();
            if (!TextUtils.isEmpty(orderInfo)) {
                // Runs startAlipay on a new thread because PayTask.pay blocks; the result comes
                // back through handler.
                Runnable payRunnable = () -> startAlipay(orderInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    @Override
    public void onWxPayInfo(WxPayBean bean) {
        wxPayBean = bean;
        try {
            PayReq req = new PayReq();
            req.appId = wxPayBean.getAppid();
            req.partnerId = wxPayBean.getPartnerid();
            req.prepayId = wxPayBean.getPrepayid();
            req.nonceStr = wxPayBean.getNoncestr();
            req.timeStamp = wxPayBean.getTimestamp();
            req.packageValue = wxPayBean.getPackageX();
            req.sign = wxPayBean.getSign();
            toastS("正在调起微信支付...");
            // sendReq only hands the request to WeChat. The refresh event below is posted straight
            // after sending, before any payment outcome is known.
            wxApi.sendReq(req);
            EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    //支付成功
    @Override
    public void onChargeResult(BaseResult result) {
        // Unlike onChargeSuccess, this callback also clears the order detail bean stored on App
        // when in pay mode.
        if (source == SOURCE_PAY) {
            ToastUtils.showToast(this, "支付成功");
            App.getInstance().setOrderDetailBean(null);
            EventBusHelper.post("REFRESH_ORDER_DETAIL");
        } else {
            ToastUtils.showToast(this, "充值成功");
            EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND);
        }
        finish();
    }

    //支付成功
    @Override
    public void onChargeSuccess() {
        if (source == SOURCE_PAY) {
            ToastUtils.showToast(this, "支付成功");
            EventBusHelper.post("REFRESH_ORDER_DETAIL");
        } else {
            ToastUtils.showToast(this, "充值成功");
            EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND);
        }
        finish();
    }

    /**
     * 接受支付结果的广播接收器
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks both the intent and the "code" extra first, so equals is never called on
            // null. Codes other than "0" are ignored.
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("code"))) {

                if (intent.getStringExtra("code").equals("0")) {
                    EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // receiver is null if the activity is destroyed before init registered it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
