/*
 * Opens the points screen from the wallet's third item and checks the total, the paged records
 * with sign and colour by direction, the help menu and the exchange screen it hands over to.
 */
package com.fendatix.daole.wallet;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.activity.wallet.ExchangeFreeHoursActivity;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.ui.activity.wallet.PointsActivity;

import org.junit.Test;

import static org.junit.Assert.*;

public class PointsActivityTest extends WalletTestBase {
    /** W2: 积分 in the wallet: the total, the records (debits red, credits green with +), exchange, rules. */
    @Test
    public void pointsShowTotalRecordsExchangeAndRules() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.ll_item_3);
        PointsActivity points = next(wallet, PointsActivity.class);
        assertEquals("积分", title(points));
        assertEquals("85.0", text(points, R.id.id_txt_cash_coupon));
        RecyclerView list = (RecyclerView) points.findViewById(R.id.lcee_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds ten records.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolled to its end, the list adds page 2 after page 1.
        list.scrollBy(0, 10000);
        // Page 2 adds two, 12 in all; the last row has the oldest date.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2023-11-10", row(list, 11, R.id.id_item_share_points_date).getText().toString());
        // Row 0 is a credit, shown with + in green. Row 1 is a debit, an exchange for free hours,
        // shown with - in red.
        TextView credit = row(list, 0, R.id.id_item_share_points_money);
        assertEquals("+20", credit.getText().toString());
        assertEquals(points.getResources().getColor(R.color.green), credit.getCurrentTextColor());
        TextView debit = row(list, 1, R.id.id_item_share_points_money);
        assertEquals("-50", debit.getText().toString());
        assertEquals(points.getResources().getColor(R.color.red), debit.getCurrentTextColor());
        assertEquals("兑换免费时长", row(list, 1, R.id.id_item_share_points_type).getText().toString());
        assertEquals("2024-03-08", row(list, 1, R.id.id_item_share_points_date).getText().toString());

        TestSupport.clickMenu(points, R.id.menu_help);
        // Help from here opens with type 4, while the wallet's deposit question uses 6.
        assertEquals(4, started(points, UsingHelpActivity.class).getIntExtra("type", 0));

        click(points, R.id.id_btn_purchase_points);
        ExchangeFreeHoursActivity exchange = next(points, ExchangeFreeHoursActivity.class);
        assertEquals("兑换免费时长", title(exchange));
        // Opening the exchange also finishes the points screen.
        assertTrue(points.isFinishing());
    }
}
