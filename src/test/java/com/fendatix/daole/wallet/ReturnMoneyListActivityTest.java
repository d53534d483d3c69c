/*
 * Robolectric tests of the refund screen for the two wallet accounts, "margin" and "available",
 * reached either through the wallet or through intents built by screen. The first test walks the
 * whole margin path: choosing the account, the record labels, applying and then cancelling while
 * the button and timeline follow, and the help menu. The other tests cover three cases: an open
 * refund on one account makes the other account's button refuse, a zero amount is refused with a
 * text for its account, and retrying a failed load shows loading. Refunds opened with applyRefund
 * stay on the server across the screens of one test, so one must be cancelled before the other
 * account's is opened.
 */
package com.fendatix.daole.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.ui.activity.wallet.ReturnMoneyListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class ReturnMoneyListActivityTest extends WalletTestBase {
    /** W4: 退款 in the wallet, 保证金账户: records with payout labels, apply then cancel, rules. */
    @Test
    public void marginRefundFromTheWallet() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_return);
        // Index 0 of the account dialog leads to the margin screen, as the tip text asserted below
        // shows.
        dialog().setSelectedIndex(0);
        press(DialogAction.POSITIVE);
        // next opens the activity the wallet started last, so it has to follow the positive press.
        ReturnMoneyListActivity refund = next(wallet, ReturnMoneyListActivity.class);
        assertEquals("我的退款", title(refund));
        assertEquals("保证金账户（元）", text(refund, R.id.id_txt_money_tip));
        assertEquals("1000.0", text(refund, R.id.id_return_money_list_return_money));
        RecyclerView records = (RecyclerView) refund.findViewById(R.id.lcee_recycler);
        // The records load asynchronously, so the labels are read only once the adapter holds
        // some.
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() > 0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
            labels.add(row(records, i, R.id.id_return_money_item_type).getText().toString());
        }
        // Seven records, one label each, in adapter order; a record whose kind has no label gets
        // 未知方式.
        assertEquals(Arrays.asList("支付宝退款", "支付宝转帐", "银行卡转帐", "邮局汇款", "上门取现", "微信退款", "未知方式"), labels);
        // A row reused for the record without a back time shows none, not the first record's.
        View reused = ((SuperAdapter<?>) records.getAdapter()).getView(0, null, records);
        ((SuperAdapter<?>) records.getAdapter()).getView(6, reused, records);
        // Row 0 was filled from record 0, so an empty text here shows that binding position 6
        // reset the field rather than keeping it.
        assertEquals("", ((TextView) reused.findViewById(R.id.id_return_money_item_end_time)).getText().toString());

        click(refund, R.id.id_btn_submit_or_cancel);
        assertTrue(dialogText().contains("确定要提交保证金账户退款申请吗"));
        press(DialogAction.POSITIVE);
        // The button text changes only after the server answers the apply request, hence the wait
        // rather than an immediate assert.
        TestSupport.waitFor(() -> "取消退款".equals(text(refund, R.id.id_btn_submit_or_cancel)));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.id_return_money_list_timeline_recyclerView).getVisibility());
        click(refund, R.id.id_btn_submit_or_cancel);
        assertTrue(dialogText().startsWith("您确认取消保证金账户退款申请吗"));
        press(DialogAction.POSITIVE);
        TestSupport.waitFor(() -> "申请退款".equals(text(refund, R.id.id_btn_submit_or_cancel)));
        assertEquals(View.GONE, refund.findViewById(R.id.id_return_money_list_timeline_recyclerView).getVisibility());

        TestSupport.clickMenu(refund, R.id.menu_help);
        // The extra defaults to 0 here, so a missing "type" extra fails this check instead of
        // passing.
        assertEquals(6, started(refund, UsingHelpActivity.class).getIntExtra("type", 0));
    }

    /** An open refund drives both screens: its own account offers cancel, the other one refuses. */
    @Test
    public void anOpenRefundDrivesButtonAndTimeline() {
        // The call blocks, so the balance refund exists before the screen loads its state.
        applyRefund("available");
        ReturnMoneyListActivity balance = screen("available", "1200.5");
        TestSupport.waitFor(() -> "取消退款".equals(text(balance, R.id.id_btn_submit_or_cancel)));
        RecyclerView timeline = (RecyclerView) balance.findViewById(R.id.id_return_money_list_timeline_recyclerView);
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.id_return_money_list_return_tips).getVisibility());
        ReturnMoneyListActivity margin = screen("margin", "1000.0");
        // The margin screen refuses only after its refund state has loaded; until then a tap can
        // open another dialog.
        assertEquals("您当前余额账户正在退款，暂不支持保证金账户同时退款", tapUntilRefused(margin));

        // Ends the open balance refund so that the margin refund below can be opened.
        api().cancelRefund(ApiEndpoints.cancelRefundParams("{}")).toBlocking().first();
        applyRefund("margin");
        ReturnMoneyListActivity other = screen("available", "1200.5");
        assertEquals("您当前保证金账户正在退款，暂不支持余额账户同时退款", tapUntilRefused(other));
        // A refused tap leaves the button offering to apply.
        assertEquals("申请退款", text(other, R.id.id_btn_submit_or_cancel));
    }

    @Test
    public void nothingToRefundIsRefusedForBothAccounts() {
        ReturnMoneyListActivity balance = screen("available", "0.00");
        click(balance, R.id.id_btn_submit_or_cancel);
        // The balance screen was given "0.00" and its refusal shows 0.0, while the margin screen's
        // shows 0; both formats are pinned.
        assertEquals("当前充值余额为0.0，无余额可退", dialogText());
        ReturnMoneyListActivity margin = screen("margin", "0");
        click(margin, R.id.id_btn_submit_or_cancel);
        assertEquals("当前保证金为0，无法退款", dialogText());
    }

    /** A failed load shows the error; its retry shows loading until the answer comes. */
    @Test
    public void retryAfterAFailedLoadShowsLoading() {
        // With the server stopped, the screen's first load fails.
        TestSupport.stopServer();
        ReturnMoneyListActivity screen = screen("margin", "1000.0");
        TestSupport.waitFor(() -> screen.findViewById(R.id.lcee_error).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.lcee_error).performClick();
        // Checked right after the click, before any answer can arrive, so loading must already
        // show and content must be hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lcee_loading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lcee_content).getVisibility());
    }

    /** Taps the button until the refund state has arrived and the tap is refused; the refusal. */
    private static String tapUntilRefused(ReturnMoneyListActivity screen) {
        // A one-slot array lets the lambda keep the last dialog text, since a lambda can only
        // capture effectively final locals.
        String[] seen = new String[1];
        TestSupport.waitFor(() -> {
            click(screen, R.id.id_btn_submit_or_cancel);
            seen[0] = dialogText();
            // Each dialog is closed before the next tap.
            dialog().dismiss();
            // Only the 您当前 texts end the wait; any other dialog, such as the apply confirmation,
            // leads to another tap.
            return seen[0].startsWith("您当前");
        });
        return seen[0];
    }

    /**
     * type picks the account ("available" or "margin"); money is the amount the screen is given to
     * show.
     */
    private static ReturnMoneyListActivity screen(String type, String money) {
        return open(ReturnMoneyListActivity.class, ReturnMoneyListActivity.newIntent(type, money));
    }
}
