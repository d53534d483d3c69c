/*
 * Drives the booking screens against the server and checks what each screen shows, the dialogs it
 * raises, the intents it starts and the records the server keeps. Each test builds its screen from
 * a fixed car or a fixed check intent. The recharge test sets the server's margin and money fields
 * before each reload that will read them.
 */
package com.fendatix.daole.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.bean.CarBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.server.BookingModule;
import com.fendatix.daole.server.OrdersModule;
import com.fendatix.daole.ui.activity.order.OrderCheckActivity;
import com.fendatix.daole.ui.activity.order.OrderCommitActivity;
import com.fendatix.daole.ui.activity.order.OrderListActivity;
import com.fendatix.daole.ui.activity.order.OrderOutletSelectActivity;
import com.fendatix.daole.widget.BaseWheelView;
import com.fendatix.daole.widget.TimePicker;
import com.fendatix.daole.widget.WheelView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O6 the new booking, O7 its return-outlet picker and O8 its check, with the rules they rest on.
 */
public class BookingTest extends BookingTests {

    /**
     * Gson reads the unquoted keys leniently; outlet 11 is the pickup outlet, which returns later
     * as outletsId.
     */
    private static OrderCommitActivity open() {
        CarBean car = new Gson().fromJson("{id:303,carNo:'浙A·D1003',modelName:'北汽EV160',host:1,"
                + "outlets:{id:11,area:1,name:'西湖文化广场网点'}}", CarBean.class);
        return open(OrderCommitActivity.class, OrderCommitActivity.newIntent(RuntimeEnvironment.getApplication(), car));
    }

    /** O6: the unpaid dialog, presets, the duration dialog within the host's limits, insurance, submit to the check. */
    @Test
    public void commitLeadsToTheCheckScreen() {
        OrderCommitActivity commit = open();
        assertEquals("北汽EV160\t|\t浙A·D1003", text(commit, R.id.commit_car));
        // The unpaid check follows the pending order's arrival, and advancing the looper's clock
        // 500 ms lets a delayed dialog appear.
        TestSupport.waitFor(() -> App.getInstance().getPendingOrder() != null);
        later(500);
        // Kept, because later dialogs replace it as the latest before its negative button is
        // tapped at the end.
        MaterialDialog unpaid = dialog();
        assertEquals("您当前有待支付订单，请先去支付", dialogText());
        press(DialogAction.POSITIVE);
        assertEquals("1004", shadowOf(commit).getNextStartedActivity().getStringExtra("orderId"));

        // The 2h preset comes first, so the duration dialog opened by the finish view has its
        // picker 2 h after the start.
        click(commit, R.id.radio_2h);
        click(commit, R.id.commit_finish);
        TimePicker picker = picker();
        // The start is the picker's end less the preset's 2 h, for example a picker at 14:20 gives
        // 12:20, which must fall on a ten-minute boundary and lie ahead.
        long start = DateTimeUtils.getDateTime(picker.getmDate().value + " " + picker.getmHour().value + ":" + picker.getmMin().value).getTime() - 2 * HOUR;
        assertTrue(start % (10 * MIN) == 0 && start > System.currentTimeMillis());
        // 25 h past the start lies outside the host's limits, so the dialog marks it and OK only
        // toasts, leaving the dialog open.
        pick(picker, start + 25 * HOUR);
        assertTrue(texts(dialog().getCustomView()).contains("(时间选择错误)"));
        press(DialogAction.POSITIVE);
        assertEquals("时间选择错误,请重新选择！", ShadowToast.getTextOfLatestToast());
        // 4 h is accepted and checks child 2 of the hidden preset group.
        pick(picker, start + 4 * HOUR);
        assertTrue(preset(2));
        press(DialogAction.POSITIVE);
        assertEquals("还车时间：" + DateTimeUtils.formatDate(new Date(start + 4 * HOUR), "MM月dd日 HH:mm  E"), text(commit, R.id.commit_finish));

        click(commit, R.id.commit_insure);
        // One row down on the insurance wheel selects index 1, whose value "1" becomes insureType.
        drag((WheelView) dialog().getCustomView(), 1);
        press(DialogAction.POSITIVE);
        assertEquals("免责方式：按里程", text(commit, R.id.commit_insure));

        click(commit, R.id.commit_submit);
        assertEquals("确定提交订单吗？", dialogText());
        press(DialogAction.POSITIVE);
        Intent check = started(commit, OrderCheckActivity.class);
        assertEquals(1, check.getIntExtra("insureType", 0));
        assertEquals(start, check.getLongExtra("Start", 0));
        assertEquals(start + 4 * HOUR, check.getLongExtra("finish", 0));
        // 11 is the car's own outlet from open(), since no return outlet was picked.
        assertEquals(11, check.getIntExtra("outletsId", 0));

        // The unpaid dialog's negative action closes the whole booking screen.
        unpaid.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(commit.isFinishing());
    }

    /**
     * Robolectric only records the started intent, so the picker is opened from it, then waited on
     * until the server's outlets fill the outlet wheel.
     */
    private static OrderOutletSelectActivity outlets(OrderCommitActivity commit) {
        click(commit, R.id.commit_ret_outlet);
        OrderOutletSelectActivity select = open(OrderOutletSelectActivity.class, shadowOf(commit).getNextStartedActivity());
        TestSupport.waitFor(() -> ((BaseWheelView) select.findViewById(R.id.wheel_view_outlet)).getSelectedItem() != null);
        return select;
    }

    /** O7 from O6's return-outlet view: the incoming outlet restored, 不限 entries, outlet info, confirm brings the pick back. */
    @Test
    public void returnOutletIsPickedOnTheWheels() {
        OrderCommitActivity commit = open();
        OrderOutletSelectActivity select = outlets(commit);
        BaseWheelView areas = (BaseWheelView) select.findViewById(R.id.wheel_view_area);
        BaseWheelView outlets = (BaseWheelView) select.findViewById(R.id.wheel_view_outlet);
        // The incoming outlet 11 brings its area back with it.
        assertEquals("下城区", areas.getSelectedItem().getText());
        assertEquals("西湖文化广场网点", outlets.getSelectedItem().getText());
        assertEquals("杭州市下城区西湖文化广场1号", text(select, R.id.outlet_address));

        // One row back from 下城区 is 不限, which also resets the outlet wheel and hides the outlet
        // details.
        drag(areas, -1);
        assertEquals("不限", areas.getSelectedItem().getText());
        assertEquals("不限", outlets.getSelectedItem().getText());
        assertEquals(View.GONE, select.findViewById(R.id.outlet_wrap).getVisibility());
        // Two rows on from 不限 in the area list.
        drag(areas, 2);
        assertEquals("西湖区", areas.getSelectedItem().getText());
        assertEquals("不限", outlets.getSelectedItem().getText());
        drag(outlets, 1);
        assertEquals("空闲车位 8 个", text(select, R.id.outlet_space));
        TestSupport.clickMenu(select, R.id.menu_confirm);
        assertTrue(select.isFinishing());
        assertEquals("还车网点：黄龙体育中心网点", text(commit, R.id.commit_ret_outlet));

        // Reopening restores the last pick, outlet 13.
        select = outlets(commit);
        assertEquals("13", ((BaseWheelView) select.findViewById(R.id.wheel_view_outlet)).getSelectedItem().getValue());
        drag((BaseWheelView) select.findViewById(R.id.wheel_view_outlet), -1);
        TestSupport.clickMenu(select, R.id.menu_confirm);
        assertEquals("还车网点：西湖文化广场网点", text(commit, R.id.commit_ret_outlet));
    }


    /** Opens the check of a booking of the car from the next ten minutes on, returned at outlet 12. */
    private static OrderCheckActivity openCheck(int carId, int hours, int insureType) {
        // Rounds up to the next ten-minute mark: 10:23:15 gives 10:30:00, and exactly 10:30:00
        // gives 10:40:00.
        long start = (System.currentTimeMillis() / (10 * MIN) + 1) * 10 * MIN;
        // The plate comes from the car id, 303 + 700 giving 浙A·D1003.
        OrderCheckActivity check = open(OrderCheckActivity.class, OrderCheckActivity.newIntent(
                RuntimeEnvironment.getApplication(), "浙A·D" + (carId + 700), 1, "西湖文化广场网点", "武林广场网点", "北汽EV160",
                start, start + hours * HOUR, carId, "120.164", "30.277", 0, insureType, 12));
        // The total is filled only once the server's prices arrive.
        TestSupport.waitFor(() -> text(check, R.id.tv_total).length() > 0);
        return check;
    }

    /** O8: the car, outlets and priced check info; confirm books it with its insurance type, opens the order list and closes; the same booking again is refused. */
    @Test
    public void confirmBooksTheCar() {
        // Car 303 for 2 h with insurance type 1, which prices insurance by distance.
        OrderCheckActivity check = openCheck(303, 2, 1);
        assertEquals("浙A·D1003", text(check, R.id.checkout_carno));
        assertEquals("还车网点:\t\t武林广场网点", text(check, R.id.checkout_outlet));
        assertEquals("免责服务·20.0km(按里程)", text(check, R.id.tv_disclaimer_time));
        assertEquals("￥4.0", text(check, R.id.tv_disclaimer));
        assertEquals("￥1000.0", text(check, R.id.tv_bail));
        assertEquals("￥1064.0", text(check, R.id.tv_total));
        assertEquals("确认用车", text(check, R.id.btn_sure));

        // The booking call answers asynchronously, so the test waits for the screen to close
        // rather than asserting straight away.
        click(check, R.id.btn_sure);
        TestSupport.waitFor(check::isFinishing);
        assertTrue(shown(check).contains("预定成功！"));
        started(check, OrderListActivity.class);
        // The server records the booking as order 2001, with the return outlet by name.
        assertEquals("武林广场网点", OrdersModule.find("2001").get("retOutlets").getAsString());
        assertEquals(1, OrdersModule.find("2001").get("insureType").getAsInt());

        // The new start is at most ten minutes later, so these 2 h overlap order 2001; insurance
        // type 0 prices by time instead.
        OrderCheckActivity again = openCheck(303, 2, 0);
        assertEquals("免责服务·2.0小时(按时间)", text(again, R.id.tv_disclaimer_time));
        assertEquals("￥10.0", text(again, R.id.tv_disclaimer));
        click(again, R.id.btn_sure);
        TestSupport.waitFor(() -> shown(again).contains("该时间段车辆已被预定，请重新选择"));
        // A refused booking keeps the screen open for another choice.
        assertFalse(again.isFinishing());
    }

    /**
     * Taps the dialog's recharge action, checks the requested amount and type, and returns
     * RESULT_OK, which makes the check reload from the server.
     */
    private static void assertRecharge(Activity check, String money, int type) {
        press(DialogAction.POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(money, started.intent.getStringExtra("money"));
        assertEquals(type, started.intent.getIntExtra("rechargeType", 0));
        shadowOf(check).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    }

    /** Margin, then balance, then credit: the first short one asks to recharge its shortfall; a recharge result reloads. */
    @Test
    public void checksAskForTheFirstShortfall() {
        // A margin of 700 falls short of the 1000 bail, so the margin is asked for first.
        BookingModule.margin = 700;
        OrderCheckActivity check = openCheck(303, 8, 0);
        assertEquals("您当前的保证金账户余额不足，请先充值", dialogText());
        assertEquals("立即充值", text(check, R.id.btn_sure));
        // Set before the result comes back, so the reload it triggers reads the new values.
        BookingModule.margin = 1000;
        BookingModule.money = -35.5;
        // The shortfall is 1000 - 700 = 300.00.
        assertRecharge(check, "300.00", 3);

        TestSupport.waitFor(() -> dialogText().equals("您当前的可用余额为-35.5，余额不足，请先充值"));
        BookingModule.money = 0;
        // A balance of -35.5 asks for exactly 35.5, bringing it to zero.
        assertRecharge(check, "35.5", 3);

        TestSupport.waitFor(() -> dialogText().contains("已超过200.00元"));
        assertEquals("立即充值", text(check, R.id.btn_sure));
        BookingModule.money = 100;
        // Credit is checked last, with rechargeType 4; after it every check passes and the button
        // returns to 确认用车.
        assertRecharge(check, "280.00", 4);
        TestSupport.waitFor(() -> text(check, R.id.btn_sure).equals("确认用车"));
    }
}
