/*
 * Tests the recharge screen: Alipay through a shadowed pay task whose static paid flag picks the
 * answer, and WeChat through the real SDK and the app's entry screen. They also cover the input
 * checks and the pay, deposit and either-account modes. charge types an amount, taps the given
 * rows and then the charge button. recharge opens the screen from the wallet after the wallet's
 * refund check. weChatAnswers sends WeChat's payment answer through the SDK channel and opens the
 * entry activity it targets.
 */
package com.fendatix.daole.wallet;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.server.OrdersModule;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.ui.activity.wallet.RechargeActivity;
import com.fendatix.daole.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ShadowPayTask replaces the Alipay pay call. instrumentedPackages lets Robolectric shadow classes
 * in that SDK package, which it does not instrument by default.
 */
@Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class RechargeActivityTest extends WalletTestBase {
    @After
    public void unpaid() {
        // paid is static and shared by every test, so without this a test that set it would leave
        // the next one paying successfully.
        ShadowPayTask.paid = false;
    }

    /** W3: 充值 in the wallet; Alipay's stand-in answers unpaid, then (set by the test) paid. */
    @Test
    public void rechargeThroughAlipayFromTheWallet() {
        MyWalletActivity wallet = wallet();
        RechargeActivity recharge = recharge(wallet);
        assertEquals("账户充值", title(recharge));
        // Balance and Alipay are chosen. With paid still false the payment fails, a toast shows
        // and the screen stays open.
        charge(recharge, "50", R.id.rl_balance, R.id.rl_zfb);
        TestSupport.waitFor(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());

        ShadowPayTask.paid = true;
        charge(recharge, "50", R.id.rl_balance, R.id.rl_zfb);
        // With paid true, the screen shows the success toast and closes itself with RESULT_OK.
        TestSupport.waitFor(recharge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // The success event reloads the wallet.
        TestSupport.waitFor(() -> "1250.5".equals(text(wallet, R.id.tv_charge_money)));
    }

    @Test
    public void inputIsCheckedInOrder() {
        RechargeActivity recharge = open(RechargeActivity.class, RechargeActivity.buildIntent());
        ConnectivityManager cm = (ConnectivityManager) recharge.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is checked first, before the amount, so even a valid 50 fails with the
        // network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        charge(recharge, "50", R.id.rl_zfb);
        assertEquals("充值失败,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // Network restored so the amount checks can run.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Each case pairs an amount with the toast it must raise: empty, negative, zero, and text
        // that does not parse as a number.
        String[][] cases = {{"", "请输入要充值的金额"}, {"-5", "请输入大于0的金额"}, {"0", "请输入大于0的金额"},
                {"1.2.3", "请确保输入金额的合法性"}};
        for (String[] c : cases) {
            charge(recharge, c[0], R.id.rl_zfb);
            // The amount is the assert message, so a failing case names itself.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    /** Pay mode pays the pending order (and clears it); recharge mode fixes the account; else one of two. */
    @Test
    public void payAndRechargeModes() {
        // The pending unpaid order's id is passed as orderId so that the payment settles it.
        String orderId = OrdersModule.pendingOrderId();
        RechargeActivity pay = open(RechargeActivity.class, RechargeActivity.buildRechargeIntent("50.00",
                RechargeActivity.SOURCE_PAY, RechargeActivity.TYPE_BALANCE).putExtra("orderId", orderId));
        assertEquals("立即支付", title(pay));
        // In pay mode the amount is fixed: the field cannot take focus, the deposit row is hidden
        // and balance is preselected.
        assertFalse(pay.findViewById(R.id.et_chargeMoney).isFocusable());
        assertEquals(View.GONE, pay.findViewById(R.id.rl_deposit).getVisibility());
        assertTrue(checked(pay, R.id.cbx_balance));
        ShadowPayTask.paid = true;
        click(pay, R.id.rl_zfb);
        click(pay, R.id.btn_charge);
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After paying, neither the server nor the app holds a pending order.
        assertNull(OrdersModule.pendingOrderId());
        assertNull(App.getInstance().getPendingOrder());

        RechargeActivity deposit = open(RechargeActivity.class, RechargeActivity.buildRechargeIntent("",
                RechargeActivity.SOURCE_RECHARGE, RechargeActivity.TYPE_DEPOSIT));
        // Deposit recharge mode hides the balance row and preselects deposit.
        assertEquals(View.GONE, deposit.findViewById(R.id.rl_balance).getVisibility());
        assertTrue(checked(deposit, R.id.cbx_deposit));

        RechargeActivity either = open(RechargeActivity.class, RechargeActivity.buildIntent());
        click(either, R.id.rl_balance);
        assertTrue(checked(either, R.id.cbx_balance));
        click(either, R.id.rl_deposit);
        assertTrue(checked(either, R.id.cbx_deposit));
        // With both rows shown the two boxes act as one choice, so checking deposit clears
        // balance.
        assertFalse(checked(either, R.id.cbx_balance));
    }

    /** WeChat: the prepay answer goes to the real SDK, which sends nothing without the WeChat app. */
    @Test
    public void weChatPayReachesTheSdk() {
        RechargeActivity recharge = open(RechargeActivity.class, RechargeActivity.buildIntent());
        charge(recharge, "30", R.id.rl_balance, R.id.rl_wx);
        // This toast shows once the prepay answer has reached the SDK call. No payment answer
        // follows, so the screen stays open.
        TestSupport.waitFor(() -> "正在调起微信支付...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
    }

    /** W3: WeChat's answer comes back through WXPayEntryActivity: paid (0) reloads the wallet and closes, cancelled (-2) stays. */
    @Test
    public void weChatAnswerReachesTheOpenRecharge() {
        MyWalletActivity wallet = wallet();
        RechargeActivity recharge = recharge(wallet);
        ((TextView) wallet.findViewById(R.id.tv_charge_money)).setText("");
        // The wallet's figure was blanked above, so the later wait proves a reload rather than old
        // text. A cancel (-2) must leave the recharge open.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(recharge.isFinishing());
        // ERR_OK (0) closes the recharge and reloads the wallet to 1200.5.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(recharge.isFinishing());
        TestSupport.waitFor(() -> "1200.5".equals(text(wallet, R.id.tv_charge_money)));
    }

    /** Plays WeChat: its answer to a payment, sent through the SDK's own channel to the app's entry screen. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Fills the message as WeChat would: the response as a bundle, the SDK's message token,
        // and the target app with its entry activity class.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = App.getInstance().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        // send starts an activity on the app. The test picks up that intent and opens the entry
        // screen with it.
        MMessageActV2.send(App.getInstance(), args);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, shadowOf(App.getInstance()).getNextStartedActivity());
        // The entry screen finishes as soon as it has taken the answer.
        assertTrue(entry.isFinishing());
        idle();
    }

    /** 充值 in the wallet, which asks for the refund state first. */
    private static RechargeActivity recharge(MyWalletActivity wallet) {
        click(wallet, R.id.tv_recharge);
        // The wallet checks the refund state first, so the start arrives only after that answer.
        // peek leaves it for next().
        TestSupport.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        return next(wallet, RechargeActivity.class);
    }

    /** Enters the amount, taps the given rows, then the charge button. */
    private static void charge(RechargeActivity recharge, String amount, int... rows) {
        ((EditText) recharge.findViewById(R.id.et_chargeMoney)).setText(amount);
        // Rows are tapped in the order given, so a later row can replace an earlier choice.
        for (int row : rows) {
            click(recharge, row);
        }
        click(recharge, R.id.btn_charge);
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }
}
