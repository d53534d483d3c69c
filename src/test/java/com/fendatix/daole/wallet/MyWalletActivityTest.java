/*
 * Tests the wallet screen and the item screens it opens, using WalletTestBase's wallet(), next(),
 * applyRefund and api() helpers. They check the figures shown for the chosen city and the values
 * handed to the coupon, coin and free-hour screens. They also check that recharge is blocked while
 * a refund is open and that a recharge result reloads the wallet. The expected strings follow the
 * account data the server returns, so changing that data changes them.
 */
package com.fendatix.daole.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.api.ParamsHelper;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.activity.wallet.CashCouponActivity;
import com.fendatix.daole.ui.activity.wallet.FreeHoursActivity;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.ui.activity.wallet.ShareCoinsActivity;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account behind these tests has a balance of 1200.5, coupons of 30, coins of 20.50, 85
 * points, 3 free hours and a deposit of 1000.
 */
public class MyWalletActivityTest extends WalletTestBase {
    /** W1: 我的钱包 in MyInfoFragment opens the wallet of the chosen city. */
    @Test
    public void myInfoOpensTheWalletWithItsFigures() {
        App.getInstance().setCityName("杭州");
        Intent intent = tapMyInfo(R.id.my_wallet);
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        MyWalletActivity wallet = open(MyWalletActivity.class, intent);
        // Counts up to 余额 1200.50 + 现金券 30 - 冻结 20, then shows the server's canUseMoney "1,210.5".
        TestSupport.waitFor(() -> "1,210.50".equals(text(wallet, R.id.tv_balance)));
        assertEquals("我的钱包", title(wallet));
        // Each item figure shows two decimals followed by its unit.
        assertEquals("30.00元", text(wallet, R.id.item_num_1));
        assertEquals("20.50元", text(wallet, R.id.item_num_2));
        assertEquals("85.00分", text(wallet, R.id.item_num_3));
        assertEquals("3.00小时", text(wallet, R.id.item_num_5));
        assertEquals("1200.5", text(wallet, R.id.tv_charge_money));
        assertEquals("1000.0", text(wallet, R.id.tv_deposit_money));
        click(wallet, R.id.id_deposit_ask);
        // The deposit question opens help with type 6.
        assertEquals(6, started(wallet, UsingHelpActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void coinsCountOnlyForALocalCity() {
        // With an empty city name no coins count, so the coin figure stays 0.00元.
        MyWalletActivity wallet = open(MyWalletActivity.class, MyWalletActivity.createIntent(""));
        // Waiting until item 1 is filled shows the wallet has loaded before item 2 is checked.
        TestSupport.waitFor(() -> text(wallet, R.id.item_num_1).length() > 0);
        assertEquals("0.00元", text(wallet, R.id.item_num_2));
    }

    /** W5: the item screens show what the wallet hands them. */
    @Test
    public void itemScreensShowWhatTheyAreHanded() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.ll_item_1);
        CashCouponActivity coupon = next(wallet, CashCouponActivity.class);
        // The coupon screen shows the coupon total and the balance it was handed, one per line.
        assertEquals("现金券总额：30.0元\n余额账户：1200.5元", text(coupon, R.id.tv_content));
        click(wallet, R.id.ll_item_2);
        ShareCoinsActivity coins = next(wallet, ShareCoinsActivity.class);
        assertEquals("社区币总额：20.50元", text(coins, R.id.tv_content));
        ListView list = (ListView) coins.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        // Two city rows. The second is 徐州 with its amount padded by spaces.
        assertEquals("徐州    8.00元", list.getItemAtPosition(1));
        click(wallet, R.id.ll_item_4);
        FreeHoursActivity hours = next(wallet, FreeHoursActivity.class);
        assertEquals("可用免费时长：3.0小时", text(hours, R.id.tv_content));
    }

    @Test
    public void rechargeIsBlockedWhileARefundIsOpen() {
        // The refund is applied for before the wallet opens, so the refund state the wallet
        // fetches is still open.
        applyRefund("margin");
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_recharge);
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing());
        assertTrue(dialogText().startsWith("您的退款申请尚未完成"));
        // The dialog takes the place of the recharge screen, so nothing is started.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        dialog().dismiss();
        // A cached refund state decides without asking the server (which is gone now).
        BaseResult<ReturnMoneyInfoBean> submitted = new BaseResult<>();
        submitted.setSuccess(true);
        submitted.setData(new Gson().fromJson("{\"refundId\":\"R9\",\"status\":\"1\"}", ReturnMoneyInfoBean.class));
        // Feeding a submitted refund result in directly caches status 1 on the wallet.
        wallet.onRefundResult(MyWalletActivity.REQUEST_REFUND_SUBMIT, submitted);
        // With the server stopped, the second click can only reach the dialog from that cached
        // state.
        TestSupport.stopServer();
        click(wallet, R.id.tv_recharge);
        assertTrue(dialog().isShowing());
        assertTrue(dialogText().startsWith("您的退款申请尚未完成"));
    }

    /** The recharge screen's result reloads the wallet (a payment made meanwhile shows). */
    @Test
    public void aRechargeResultReloads() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_recharge);
        // The wallet asks for the refund state first, so the recharge start comes later. peek
        // leaves it in place for the get below.
        TestSupport.waitFor(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        Intent recharge = shadowOf(wallet).getNextStartedActivityForResult().intent;
        // A payment of 100 is ordered and verified through the API while the recharge screen is
        // open. Only the reload can then show 1300.5, which is 1200.5 plus 100.
        String order = api().alipayOrder(ParamsHelper.getAlipayRechargeParams(
                "{\"amount\":100,\"type\":\"available\",\"orderId\":\"\"}")).toBlocking().first().getData();
        api().alipayVerify(ParamsHelper.getAlipayResultParams(
                new Gson().toJson(Collections.singletonMap("resultInfo", order)))).toBlocking().first();
        // RESULT_OK back from the recharge screen triggers the reload.
        shadowOf(wallet).receiveResult(recharge, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> "1300.5".equals(text(wallet, R.id.tv_charge_money)));
    }
}
