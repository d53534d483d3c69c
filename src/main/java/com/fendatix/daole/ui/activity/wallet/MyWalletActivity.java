/*
 * Shows the user's wallet: a balance that animates up, the recharge and deposit amounts, and
 * coupon, coin, points and free-hour totals that each open their own screen. init reads the city
 * extra and calls startLoading, and loadData asks the WalletPresenter for wallet info, which comes
 * back through showWalletInfo and fills the fields that later clicks pass to other screens.
 * Recharge first checks the refund state, either from refundInfo or through a presenter query
 * answered in onRefundResult. A finished recharge, or a REFRESH_COMMAND string on the event bus,
 * reloads the wallet.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;
import com.fendatix.daole.bean.ShareCoinsBean;
import com.fendatix.daole.bean.WalletInfoBean;
import com.fendatix.daole.presenter.wallet.WalletPresenter;
import com.fendatix.daole.util.common.DialogUtils;
import com.fendatix.daole.util.common.DisclaimerUtils;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.view.wallet.WalletView;
import com.fendatix.daole.widget.RiseNumberTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyWalletActivity extends RxLceSwipeRefreshActivity implements View.OnClickListener, WalletView {
    /**
     * onRefundResult branches on these codes: 4 for a refund-state query and 5 for a refund
     * submission.
     */
    public static final int REQUEST_REFUND_QUERY = 4;
    public static final int REQUEST_REFUND_SUBMIT = 5;
    /**
     * Request code for RechargeActivity; onActivityResult reloads the wallet only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_RECHARGE = 0X0001;
    /**
     * Static, so one value is shared by every instance; onDestroy sets it back to true.
     */
    public static boolean needReload = true;
    /**
     * Event-bus payload that refreshCommand answers with a forced reload; any other string is
     * ignored.
     */
    public static String REFRESH_COMMAND = "COMMAND_REFRESH";
    @Bind(R.id.tv_balance)
    RiseNumberTextView tvBalance;
    @Bind(R.id.ll_item_1)
    LinearLayout ll_item_1;
    @Bind(R.id.ll_item_2)
    LinearLayout ll_item_2;
    @Bind(R.id.ll_item_3)
    LinearLayout ll_item_3;
    @Bind(R.id.ll_item_4)
    LinearLayout ll_item_4;
    @Bind(R.id.id_ask)
    ImageView imgAsk;

    @Bind(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @Bind(R.id.tv_deposit_money)
    TextView tvDepositMoney;

    @Bind(R.id.item_num_1)
    TextView tvItemNum1;
    @Bind(R.id.item_num_2)
    TextView tvItemNum2;
    @Bind(R.id.item_num_3)
    TextView tvItemNum3;
    @Bind(R.id.item_num_5)
    TextView tvItemNum5;
    /**
     * City passed in through createIntent; when it is null or empty the coin counter shows 0.00
     * instead of a sum.
     */
    String localCity = "";
    /**
     * 优惠券总额
     */
    private double couponTotal = 0.0;
    /**
     * 社区币总额
     */
    private double coinTotal = 0.0;
    /**
     * 积分总额
     */
    private double pointsTotal = 0.0;

    /**
     * 免费时长
     */
    private double freeHoursTotal = 0.0;
    /**
     * Recharge and deposit balances from the last wallet response, parsed after removing grouping
     * commas.
     */
    private double chargeAmount = 0.00;
    private double marginAmount = 0.00;
    /**
     * Format without grouping, used for the item counters and for the coin total sent to
     * ShareCoinsActivity; e.g. 1234.5 becomes "1234.50". showWalletInfo declares a local
     * "#,##0.00" format under the same name.
     */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private ArrayList<ShareCoinsBean> shareCoins;
    /**
     * Last known refund record; null makes the recharge button query the server first, and
     * onResume sets it back to null.
     */
    private ReturnMoneyInfoBean refundInfo = null;

    /**
     * Which button started the refund query, set to "charge" by tv_recharge; onRefundResult reads
     * it to decide what to do with the answer.
     */
    private String pendingAction;
    /**
     * Recharge balance as produced by concatenating chargeAmount, e.g. "1200.5"; handed to the
     * coupon screen and to the refund list.
     */
    String availableAmount;

    /**
     * Built on the application context; the caller only supplies the city, stored under
     * "localCity".
     */
    public static Intent createIntent(String localCity) {
        Intent intent = new Intent(App.getAppContext(), MyWalletActivity.class);
        intent.putExtra("localCity", localCity);
        return intent;
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Runs when the balance animation ends and replaces the animated figure with the server's
     * canUseMoney text, parsed and reformatted; e.g. "1,210.5" gives 1210.5 and then "1,210.50"
     * with the grouping format. On a parse error the animated figure stays.
     */
    private void updateBalance(DecimalFormat amountFormat, WalletInfoBean walletInfoBean) {
        try {
            double balance = amountFormat.parse(walletInfoBean.getCanUseMoney()).doubleValue();
            tvBalance.setText(amountFormat.format(balance));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void showWalletResult(BaseResult<WalletInfoBean> walletInfoBeanBaseResult) {

    }
    @Override
    public void showWalletInfo(WalletInfoBean walletInfoBean) {
        Log.e("JP","bean---->" + walletInfoBean.toString());
        DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
        try {
            // Commas are stripped because Double.parseDouble does not accept grouping separators;
            // e.g. "1,200.50" becomes 1200.5.
            double remainCharge = Double.parseDouble(walletInfoBean.getRemainCharge().replace(",", ""));
            chargeAmount = remainCharge;
            marginAmount = Double.parseDouble(walletInfoBean.getRemainMargin().replace(",", ""));
            double remainCoupon = Double.parseDouble(walletInfoBean.getRemainCoupon().replace(",", ""));
            double freezeMoney = 0;
            // A missing or empty frozen amount counts as zero.
            if (!TextUtils.isEmpty(walletInfoBean.getFreezeMoney())){
                freezeMoney = Double.parseDouble(walletInfoBean.getFreezeMoney().replace(",", ""));
            }
            //可用余额 = 余额账户 + 现金券 - 止消费金额
            String disCanuseMoney = String.valueOf(remainCoupon + remainCharge - freezeMoney);
            // The sum goes to a string and back through the grouping format to get a float for the
            // counter; e.g. coupon 10 plus charge 1200.5 minus frozen 0 gives "1210.5" and then
            // 1210.5.
            tvBalance.withNumber(amountFormat.parse(disCanuseMoney).floatValue());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The count-up runs for 200 ms; when it ends, setOnEnd shows the server's own available
        // amount through updateBalance.
        tvBalance.setDuration(200L);
        tvBalance.start();
        // The lambda captures the local "#,##0.00" format, not the field, so the final text keeps
        // thousands separators.
        tvBalance.setOnEnd(() -> updateBalance(amountFormat, walletInfoBean));
        // All three totals are parsed in one try: if the coupon value fails, points and free hours
        // also keep their earlier values, and the error is dropped.
        try {
            couponTotal = amountFormat.parse(walletInfoBean.getRemainCoupon()).doubleValue();
            pointsTotal = amountFormat.parse(walletInfoBean.getIntegral()).doubleValue();
            freeHoursTotal = amountFormat.parse(walletInfoBean.getCanUseFreeHour()).doubleValue();
        } catch (Exception e) {

        }
        // Each counter shows its number highlighted in redLight, followed by a unit: yuan, points
        // or hours.
        int color = getResources().getColor(R.color.redLight);
        tvItemNum1.setText(DisclaimerUtils.highlight(this.amountFormat.format(couponTotal), color));
        tvItemNum1.append("元");
        tvItemNum3.setText(DisclaimerUtils.highlight(this.amountFormat.format(pointsTotal), color));
        tvItemNum3.append("分");
        tvItemNum5.setText(DisclaimerUtils.highlight(this.amountFormat.format(freeHoursTotal), color));
        tvItemNum5.append("小时");
        // Plain concatenation of a double, so 1200.5 shows as "1200.5", not "1200.50".
        tvChargeMoney.setText(chargeAmount + "");
        tvDepositMoney.setText(marginAmount + "");
        availableAmount = chargeAmount + "";
        // The coin list is kept so the coin screen can show the coins item by item.
        shareCoins = (ArrayList<ShareCoinsBean>) walletInfoBean.getCoins();
        // Coins are summed only when a city was given; items whose value fails to parse are
        // skipped, e.g. "3.00", "x" and "2.50" add up to 5.5.
        if (localCity != null && !localCity.equals("")) {
            coinTotal = 0;
            for (ShareCoinsBean item : shareCoins) {
                try {
                    coinTotal += amountFormat.parse(item.getCoin()).doubleValue();
                } catch (Exception e) {

                }
            }
            tvItemNum2.setText(DisclaimerUtils.highlight("" + this.amountFormat.format(coinTotal), color));
            tvItemNum2.append("元");

        } else {
            // Without a city the counter shows 0.00 while coinTotal keeps its previous value.
            tvItemNum2.setText(DisclaimerUtils.highlight("0.00", color));
            tvItemNum2.append("元");
        }
    }
    @Override
    public void setData(Object data) {
        // Casts the presenter's raw data to a wallet result and hands it to showWalletResult.
        showWalletResult((BaseResult<WalletInfoBean>) data);
    }

    @Override
    protected void init(Bundle instance) {
        super.init(instance);

        // The back arrow just finishes the activity.
        initToolbar("我的钱包").setNavigationOnClickListener(this::onNavigationClick);
        localCity = getIntent().getStringExtra("localCity");


        startLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWalletPresenter();
    }

    protected WalletPresenter createWalletPresenter() {
        return new WalletPresenter();
    }


    /**
     * Every load sends the same wallet-info parameters; pullToRefresh is passed straight to the
     * presenter.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((WalletPresenter) presenter).loadWalletInfo(ApiEndpoints.walletInfoParams(), pullToRefresh);
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_wallet, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed recharge triggers a reload, with pullToRefresh set to true.
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            ((WalletPresenter) presenter).loadWalletInfo(ApiEndpoints.walletInfoParams(), true);
        }
    }

    @Override
    @OnClick({R.id.id_ask, R.id.tv_recharge, R.id.tv_return, R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3, R.id.ll_item_4,R.id.id_deposit_ask})
    public void onClick(View view) {
        // Every click listener set by the binder lands here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.tv_recharge:

                pendingAction = "charge";
                // With no cached refund record, the answer to the query arrives in onRefundResult,
                // which opens recharge itself when no refund exists.
                if (refundInfo == null) {
                    ((WalletPresenter) presenter).queryRefundInfo(ApiEndpoints.refundInfoParams());
                } else {
                    // Status "0" or "1" marks an unfinished refund, so recharge is refused with a
                    // tip dialog; any other status opens RechargeActivity for a result.
                    if (!refundInfo.getStatus().equals("1") && !refundInfo.getStatus().equals("0")) {
                        startActivityForResult(RechargeActivity.buildIntent(), REQUEST_RECHARGE);
                    } else {
                        showTipDialog("您的退款申请尚未完成，暂不能充值，请取消退款申请后再充值。");
                    }
                }

                break;
            case R.id.tv_return:
                showReturnDialog();
                break;

            case R.id.ll_item_1:
                // Passes the coupon total and the available amount as strings, e.g. 10.0 becomes
                // "10.0".
                startActivity(CashCouponActivity.createIntent(couponTotal + "", availableAmount + ""));
                break;

            case R.id.ll_item_2:
                // The coin total here uses the no-grouping format, e.g. 5.5 becomes "5.50".
                startActivity(ShareCoinsActivity.createIntent(amountFormat.format(coinTotal), shareCoins));
                break;
            case R.id.ll_item_3:
                startActivity(PointsActivity.createIntent(pointsTotal + ""));
                break;
            case R.id.ll_item_4:
                startActivity(FreeHoursActivity.createIntent(freeHoursTotal + ""));
                break;
            case R.id.id_ask:
                DialogUtils.showMessage(this, "可用余额 = 余额账户 + 现金券");
                break;
            case R.id.id_deposit_ask:
                // Opens help topic 6.
                startActivity(UsingHelpActivity.createIntent(6));
                break;
        }
    }

    /**
     * Single-choice dialog over the return_money array with the first entry preselected; the
     * chosen index goes to onReturnAccountSelected.
     */
    private void showReturnDialog() {
        new MaterialDialog.Builder(this)
                .title("请选择需要退款的账户")
                .items(R.array.return_money)
                .itemsCallbackSingleChoice(0, this::onReturnAccountSelected)
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Index 0 opens the refund list for the deposit ("margin") amount and index 1 for the
     * available amount; other indices open nothing. Returning true accepts the choice.
     */
    final boolean onReturnAccountSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which == 0) {
            startActivity(ReturnMoneyListActivity.newIntent("margin", marginAmount + ""));
        } else if (which == 1) {
            startActivity(ReturnMoneyListActivity.newIntent("available", availableAmount + ""));
        }
        return true;
    }

    @Override
    public void onRefundResult(int requestCode, BaseResult<ReturnMoneyInfoBean> result) {
        // A null result is ignored.
        if (result != null) {
            if (requestCode == REQUEST_REFUND_QUERY) {
                if (result.getData() != null) {
                    // An empty refundId means no refund exists, so recharge opens unless the
                    // pending action is "return".
                    if (TextUtils.isEmpty(result.getData().getRefundId())) {
                        if (!pendingAction.equals("return")) {
                            startActivityForResult(RechargeActivity.buildIntent(), REQUEST_RECHARGE);
                        }

                    } else {
                        // With an unfinished refund (status "0" or "1") a pending charge shows the
                        // blocking tip; other statuses do nothing.
                        if (result.getData().getStatus().equals("1") || result.getData().getStatus().equals("0")) {
                            if (pendingAction.equals("charge")) {
                                showTipDialog("您的退款申请尚未完成，暂不能充值，请取消退款申请后再充值。");
                            } else if (pendingAction.equals("return")) {
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_REFUND_SUBMIT) {
                // Only a successful submission caches the refund record; a failure toasts the
                // server message, or a default text when that message is empty.
                if (result.getSuccess()) {
                    refundInfo = result.getData();
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        toastS("退款失败");
                    } else {
                        toastS(result.getMessage());
                    }

                }
            }
        }

    }

    private void showTipDialog(String content) {
        new MaterialDialog.Builder(this).title("提示").content(content).positiveText("确定").build().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag when this screen is destroyed.
        needReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forgetting the refund record on each resume makes the next recharge tap query the server
        // again.
        refundInfo = null;
    }

    /**
     * Runs on the main thread for each String posted on the event bus it is registered with; only
     * REFRESH_COMMAND forces a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommand(String command) {
        if (!TextUtils.isEmpty(command)) {
            if (command.equals(REFRESH_COMMAND)) {
                ((WalletPresenter) presenter).loadWalletInfo(ApiEndpoints.walletInfoParams(), true);
            }
        }
    }
}
