/*
 * Tests the booked-order list, the car control screen and the route entry it opens, all logged in.
 * ORDER_IN_USE is order 1001 as JSON; operation() turns it into an OrderBean with Gson and builds
 * the control screen's intent, and openOperation opens it. operate and confirmReturn clear
 * Robolectric's dialog record before clicking and then wait for a new dialog. The text they read
 * therefore answers that click and not an earlier one. Server state carries through a test: a
 * successful return ends the order, so every later operation in that test fails.
 */
package com.fendatix.daole.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.server.OrdersModule;
import com.fendatix.daole.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.daole.ui.activity.order.OperationableOrderListActivity;
import com.fendatix.daole.ui.activity.order.OrderDetailActivity;
import com.fendatix.daole.ui.activity.order.OrderOperationActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O3 the operable orders, O4 the car's controls, O5 the route entry, and the rules they rest on.
 */
public class OrderOperationTest extends OrdersTests {
    /**
     * Lenient JSON with unquoted keys and single quotes, which Gson's fromJson accepts. Endurance
     * '7' drives the three digit fields, and the outlet's name and coordinates feed the route
     * entry.
     */
    private static final String ORDER_IN_USE = "{id:'1001',carNo:'浙A·D1001',host:1,model:{name:'北汽EV160'},endurance:'7',"
            + "status:1,outlets:{name:'西湖文化广场网点',latitude:'30.277',longitude:'120.164'}}";

    private static Intent operation() {
        return OrderOperationActivity.newIntent(new Gson().fromJson(ORDER_IN_USE, OrderBean.class));
    }

    private static OrderOperationActivity openOperation() {
        return open(OrderOperationActivity.class, operation());
    }

    /** Clicks a button and returns the message the answer shows. */
    private static String operate(OrderOperationActivity activity, int buttonId) {
        // Reset first, so the wait below cannot be met by a dialog left from an earlier click.
        ShadowDialog.reset();
        click(activity, buttonId);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return dialogText();
    }

    private static void confirmReturn(OrderOperationActivity activity) {
        click(activity, R.id.btn_return);
        // The return first asks for confirmation in a plain AlertDialog, separate from the dialog
        // that shows the answer.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要还车吗？", shadowOf(confirm).getMessage().toString());
        ShadowDialog.reset();
        // Reset between the confirmation and the answer, so the wait sees the answer's dialog and
        // not the confirmation still recorded as latest.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    }

    /** O3: 预定订单 lists the orders in use or starting within ten minutes; a tap opens their controls. */
    @Test
    public void bookedOrdersOpenOperation() {
        OperationableOrderListActivity list = open(OperationableOrderListActivity.class, tapMyInfo(R.id.my_booked_orders));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lcee_recycler);
        // Two orders qualify: 1001 in use and one booked to start soon.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("订单号：1001", rowText(rows, 0, R.id.tv_order_no));
        assertEquals("使用中", rowText(rows, 0, R.id.tv_order_status));
        assertEquals("已预订", rowText(rows, 1, R.id.tv_order_status));
        row(rows, 0).performClick();
        Intent intent = started(list, OrderOperationActivity.class);
        // The control screen gets the whole order as a Parcelable under orderBean, not only its
        // id.
        assertEquals("1001", ((OrderBean) intent.getParcelableExtra("orderBean")).getId());
    }

    /** O4: the car, its plate and endurance (7 → 0 0 7); open works. */
    @Test
    public void operationShowsCarAndOpensDoor() {
        OrderOperationActivity activity = openOperation();
        assertEquals("北汽EV160", text(activity, R.id.carType));
        assertEquals("浙A·D1001", text(activity, R.id.tv_car_no));
        // Joined, the three digit views give the endurance padded to three places: 7 becomes 0, 0,
        // 7.
        assertEquals("007", text(activity, R.id.tv_endurance1) + text(activity, R.id.tv_endurance2)
                + text(activity, R.id.tv_endurance3));
        assertEquals("开门成功", operate(activity, R.id.btn_operate_open));
    }

    /** Each operation reports its own success or failure; a failed return shows the server's reason. */
    @Test
    public void operationMessagesByType() {
        OrderOperationActivity activity = openOperation();
        assertEquals("关门成功", operate(activity, R.id.btn_operate_lock));
        assertEquals("鸣笛成功", operate(activity, R.id.btn_opeartor_voice));
        // This first return succeeds and ends order 1001 on the server.
        confirmReturn(activity);
        assertEquals("还车成功", dialogText());

        // A second return is refused with the server's reason as the message. From here every
        // operation reports failure because the order is over.
        confirmReturn(activity);
        assertEquals("还车失败", dialog().getTitleView().getText().toString());
        assertEquals("订单已结束，无法操作", dialogText());
        assertEquals("开门失败", operate(activity, R.id.btn_operate_open));
        assertEquals("关门失败", operate(activity, R.id.btn_operate_lock));
        assertEquals("鸣笛失败", operate(activity, R.id.btn_opeartor_voice));
    }

    /** With a city chosen, the pending unpaid order blocks every button with the unpaid dialog. */
    @Test
    public void unpaidOrderBlocksEveryButton() {
        // With a city chosen, the screen looks up the pending order. The test waits until the app
        // holds one.
        App.getInstance().setCityName("杭州");
        OrderOperationActivity activity = openOperation();
        TestSupport.waitFor(() -> App.getInstance().getPendingOrder() != null);
        for (int id : new int[]{R.id.btn_operate_open, R.id.btn_operate_lock, R.id.btn_opeartor_voice,
                R.id.btn_return, R.id.btn_opeartor_search}) {
            ShadowDialog.reset();
            click(activity, id);
            // Advancing the main looper by 600 ms lets the delayed dialog appear without waiting
            // in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals("您当前有待支付订单，请先去支付", dialogText());
            // While an order is unpaid, no button starts its screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // No press reaches the server either: order 1001 is still in status 1.
        assertEquals(1, OrdersModule.find("1001").get("status").getAsInt());
        // Positive opens the unpaid order 1004's detail; negative then closes the control screen.
        press(DialogAction.POSITIVE);
        Intent detail = started(activity, OrderDetailActivity.class);
        assertEquals("1004", detail.getStringExtra("orderId"));
        press(DialogAction.NEGATIVE);
        assertTrue(activity.isFinishing());

        // Left within the half second before the dialog, the screen shows none.
        ActivityController<OrderOperationActivity> left = Robolectric.buildActivity(OrderOperationActivity.class, operation()).setup();
        ShadowDialog.reset();
        // Destroyed before the delay runs out, so the delayed dialog must not appear for a screen
        // that is gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** O5 from O4's navigate: the outlet, its place and city, and 导航 hands the point to the device's map app. */
    @Test
    public void routeEntryHandsPointToMapApp() {
        OrderOperationActivity operation = openOperation();
        click(operation, R.id.btn_opeartor_search);
        RouteMapEntryActivity route = open(RouteMapEntryActivity.class, started(operation, RouteMapEntryActivity.class));
        assertEquals("西湖文化广场网点", text(route, R.id.tv_poi_title));
        assertEquals("坐标：30.277, 120.164", text(route, R.id.tv_poi_location));
        assertEquals("城市：杭州", text(route, R.id.tv_poi_city));
        click(route, R.id.btn_navigate);
        // The started intent wraps the map intent in EXTRA_INTENT, as a chooser does, so the test
        // unwraps it.
        Intent geo = shadowOf(route).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // A geo URI with the point, then a query of the same point followed by a label in
        // parentheses. Only the start is checked, so the label text may vary.
        assertTrue(geo.getData().toString().startsWith("geo:30.277,120.164?q=30.277,120.164("));
    }
}
