/*
 * Tests the order list and the order detail screens, logged in through OrdersTests, against
 * OrdersModule data that the tests also change directly. openList opens the list from the my-info
 * entry and waits for the first page of six rows. items and rows give the adapter and RecyclerView
 * that rows and counts are read from. The tests check row text and status, the detail launch and
 * its extras, paging by scrolling, and reloads after RESULT_OK or the refresh event. They also
 * check which detail buttons show for each order state.
 */
package com.fendatix.daole.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.server.OrdersModule;
import com.fendatix.daole.ui.activity.order.OrderContinueActivity;
import com.fendatix.daole.ui.activity.order.OrderDetailActivity;
import com.fendatix.daole.ui.activity.order.OrderListActivity;
import com.fendatix.daole.ui.activity.order.OrderOperationActivity;
import com.fendatix.daole.ui.activity.wallet.RechargeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O1 the order list, O2 the order detail, and the rules they rest on.
 */
@SuppressWarnings("unchecked")
public class OrderListTest extends OrdersTests {

    /**
     * The unchecked cast is covered by the class-level suppression. The list's adapter is taken to
     * hold OrderBean rows.
     */
    private static SuperAdapter<OrderBean> items(OrderListActivity list) {
        return (SuperAdapter<OrderBean>) rows(list).getAdapter();
    }

    private static RecyclerView rows(OrderListActivity list) {
        return (RecyclerView) list.findViewById(R.id.lcee_recycler);
    }

    private OrderListActivity openList() {
        OrderListActivity list = open(OrderListActivity.class, tapMyInfo(R.id.my_orders));
        // Six is the page size these tests rely on. Waiting for it means the first page has
        // loaded, not merely that the activity exists.
        TestSupport.waitFor(() -> items(list).getItemCount() == 6);
        return list;
    }

    /**
     * O1, O2: 我的订单 opens pages of six orders, newest first, with their status; a tap opens the order's detail
     * for a result; an order in use offers 续订 and 开关门, which opens the car's controls.
     */
    @Test
    public void myOrdersShowsPagesAndOpensDetail() {
        OrderListActivity list = openList();
        // Row 0 is order 1003 while row 2 is 1001, so the list runs newest first.
        assertEquals("订单号：1003", rowText(rows(list), 0, R.id.tv_order_no));
        assertEquals("北汽EV160  浙A·D1003", rowText(rows(list), 0, R.id.tv_order_car));
        assertEquals("已预订", rowText(rows(list), 0, R.id.tv_order_status));
        assertEquals("使用中", rowText(rows(list), 2, R.id.tv_order_status));

        // Row 2 is the order in use. The detail is started for a result, which is what lets a
        // later RESULT_OK reload the list.
        row(rows(list), 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OrderDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("1001", started.intent.getStringExtra("orderId"));
        // The captured intent is opened as a real activity, so the detail loads order 1001 from
        // its id extra.
        OrderDetailActivity detail = open(OrderDetailActivity.class, started.intent);
        TestSupport.waitFor(() -> text(detail, R.id.tv_order_detail).contains("订单号：1001"));
        assertEquals("使用中", text(detail, R.id.tv_order_status));
        assertTrue(text(detail, R.id.tv_order_detail).contains("车辆：北汽EV160  浙A·D1001"));
        assertTrue(text(detail, R.id.tv_order_detail).contains("取车网点：西湖文化广场网点"));
        // An order in use has nothing to pay, so pay is gone and 续订 shows.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_continue).getVisibility());

        // The controls open only after the confirm dialog's positive button.
        click(detail, R.id.btn_operate);
        press(DialogAction.POSITIVE);
        started(detail, OrderOperationActivity.class);

        // Scrolling far past the end loads the next page. It holds two more orders, so the count
        // goes from 6 to 8 and row 7 is 1008.
        rows(list).scrollBy(0, 5000);
        TestSupport.waitFor(() -> items(list).getItemCount() == 8);
        assertEquals("1008", items(list).getItem(7).getId());
    }

    /** RESULT_OK from any screen and REFRESH_ORDER_LIST reload from page 0; other commands are ignored. */
    @Test
    public void listReloadsOnResultAndRefreshEvent() {
        OrderListActivity list = openList();
        // Paying 1004 changes only the server data. The unrelated command posted next must leave
        // row 3 at its old status 2.
        OrdersModule.payOrder("1004");
        EventBusHelper.post("COMMAND_REFRESH_MAP_MAIN_OUTLETS");
        idle();
        assertEquals(2, items(list).getItem(3).getStatus());
        // Only the list's own refresh action reloads, after which row 3 shows the paid status 3.
        EventBusHelper.post(OrderListActivity.REFRESH_ACTION);
        TestSupport.waitFor(() -> items(list).getItem(3).getStatus() == 3);

        // The start is five days ahead (86400000 ms per day times 5). The new order therefore
        // sorts to the top of page 0.
        JsonObject order = JsonParser.parseString("{carNo:'浙A·D2001',host:1,model:{name:'知豆D2'},outlets:{name:'武林广场网点'},"
                + "price:20,payInusrance:10,start:" + (System.currentTimeMillis() + 86400000L * 5) + ",finish:0}").getAsJsonObject();
        // addOrder answers with the stored order, whose new id the list must then show first.
        String id = OrdersModule.addOrder(order).get("id").getAsString();
        row(rows(list), 0).performClick();
        // Any row tap starts some activity. Feeding RESULT_OK back for that start is enough to
        // reload, whatever screen it was.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> id.equals(items(list).getItem(0).getId()));
        // Still six rows after the reload, so page 0 was fetched again rather than appended.
        assertEquals(6, items(list).getItemCount());
    }

    /** The detail's actions follow the order's state: pay for an unpaid order, 续订 for one in use; a change returns RESULT_OK. */
    @Test
    public void detailActionsByState() {
        // Opened from an id only, so the detail fetches order 1004 itself.
        OrderDetailActivity unpaid = open(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1004"));
        TestSupport.waitFor(() -> "待支付".equals(text(unpaid, R.id.tv_order_status)));
        assertTrue(text(unpaid, R.id.tv_order_detail).contains("应付金额：50 元"));
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_continue).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_operate).getVisibility());
        // Pay asks for confirmation first. Only the positive button starts the recharge screen.
        click(unpaid, R.id.btn_pay);
        assertEquals("确定支付该订单？", dialogText());
        press(DialogAction.POSITIVE);
        Intent pay = started(unpaid, RechargeActivity.class);
        // The recharge screen gets the amount due as text, pay as its source and the balance as
        // its type, tied to this order id.
        assertEquals("50", pay.getStringExtra("money"));
        assertEquals(RechargeActivity.SOURCE_PAY, pay.getIntExtra("source", 0));
        assertEquals(RechargeActivity.TYPE_BALANCE, pay.getIntExtra("rechargeType", 0));
        assertEquals("1004", pay.getStringExtra("orderId"));
        // Paying on the server and posting the detail's own refresh action makes it reload to 已完成.
        // That change also sets RESULT_OK for whoever opened the detail.
        OrdersModule.payOrder("1004");
        EventBusHelper.post(OrderDetailActivity.REFRESH_ACTION);
        TestSupport.waitFor(() -> "已完成".equals(text(unpaid, R.id.tv_order_status)));
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());

        // Opened by id only (no OrderBean): 续订 but no 开关门; the continuation's RESULT_OK reloads.
        OrderDetailActivity inUse = open(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
        TestSupport.waitFor(() -> "使用中".equals(text(inUse, R.id.tv_order_status)));
        // Without an OrderBean extra, the controls button stays hidden even though the order is in
        // use.
        assertEquals(View.GONE, inUse.findViewById(R.id.btn_operate).getVisibility());
        click(inUse, R.id.btn_continue);
        press(DialogAction.POSITIVE);
        ShadowActivity.IntentForResult next = shadowOf(inUse).getNextStartedActivityForResult();
        assertEquals(OrderContinueActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("1001", next.intent.getStringExtra("orderId"));
        // The continuation's RESULT_OK is passed on, so the detail's own result becomes RESULT_OK
        // too.
        shadowOf(inUse).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(inUse).getResultCode());

        OrderDetailActivity unknown = open(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "9999"));
        // An id the server does not know ends in the error view, not an empty detail.
        TestSupport.waitFor(() -> unknown.findViewById(R.id.lce_error).getVisibility() == View.VISIBLE);
        assertTrue(text(unknown, R.id.lce_error).startsWith("订单不存在"));
    }
}
