package com.fendatix.daole.booking;

import android.app.Activity;
import android.graphics.Canvas;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.bean.TimeBarBean;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.server.OrdersModule;
import com.fendatix.daole.server.StubServer;
import com.fendatix.daole.ui.activity.order.OrderContinueActivity;
import com.fendatix.daole.widget.HorizontalTimeLine;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O9 continuing order 1001 (car 301, in use), with the conflict, continue, timeline and preset rules.
 */
public class OrderContinueTest extends BookingTests {

    /** The screen for order 1001, as started, without waiting for its data. */
    private static OrderContinueActivity screen() {
        OrderBean order = new OrderBean();
        order.setHost(1);
        return open(OrderContinueActivity.class,
                OrderContinueActivity.createIntent(RuntimeEnvironment.getApplication(), "1001", order, null));
    }

    private static OrderContinueActivity open() {
        OrderContinueActivity screen = screen();
        TestSupport.waitFor(() -> text(screen, R.id.tv_time_order).length() > 0);
        return screen;
    }

    private static long end() {
        return OrdersModule.find("1001").get("finish").getAsLong();
    }

    /** The red (taken) spans the timeline draws, in hours from the shown day's midnight. */
    private static Map<Float, Float> timeline(OrderContinueActivity screen) {
        HorizontalTimeLine line = (HorizontalTimeLine) screen.findViewById(R.id.timeline);
        Canvas canvas = new Canvas();
        line.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        float hour = line.getWidth() / 24f;
        Map<Float, Float> spans = new LinkedHashMap<>();
        for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent rect = drawn.getDrawnRect(i);
            if (rect.paint.getColor() == 0xFFD32F2F) {
                spans.put(Math.round(rect.left / hour * 100) / 100f, Math.round(rect.right / hour * 100) / 100f);
            }
        }
        return spans;
    }

    private static long midnight() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A limited segment and a booked one, in hours from today's midnight. */
    private static TimeBarBean bar(double... hours) {
        Object[] t = new Object[4];
        for (int i = 0; i < 4; i++) {
            t[i] = midnight() + (long) (hours[i] * HOUR);
        }
        return new Gson().fromJson(String.format("{limitTimeLine:[{start:%d,finish:%d}],orderTimeLine:[{start:%d,finish:%d}]}", t),
                TimeBarBean.class);
    }

    /** O9: the order and its car's time bar, day stepping, a preset; continuing returns RESULT_OK; the unpaid dialog. */
    @Test
    public void continueMovesTheOrderEnd() {
        OrderContinueActivity screen = open();
        assertEquals("北汽EV160\t|\t浙A·D1001", text(screen, R.id.carType));
        assertFalse(timeline(screen).isEmpty());
        String today = text(screen, R.id.tv_time_order);
        click(screen, R.id.btn_time_next);
        assertFalse(today.equals(text(screen, R.id.tv_time_order)));
        assertTrue(screen.findViewById(R.id.btn_time_pre).isEnabled());

        TestSupport.waitFor(() -> App.getInstance().getPendingOrder() != null);
        later(500);
        assertEquals("您当前有待支付订单，请先去支付", dialogText());
        press(DialogAction.POSITIVE);
        assertEquals("1004", shadowOf(screen).getNextStartedActivity().getStringExtra("orderId"));

        long end = end();
        click(screen, R.id.radio_2h);
        assertEquals(DateTimeUtils.formatDate(new Date(end + 2 * HOUR), "yyyy-MM-dd HH:mm"), text(screen, R.id.finishTime));
        click(screen, R.id.btn_continue);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals((end + 2 * HOUR) / 1000 * 1000, end());
    }

    /** Gives the screen that time bar and taps 续订. */
    private static void attempt(OrderContinueActivity screen, TimeBarBean bar) {
        screen.onTimeBarReceived(bar);
        click(screen, R.id.btn_continue);
    }

    /** An end before the order's is refused, booked refuses, limited asks and comes before booked; touching edges never count. */
    @Test
    public void conflictsDecideTheContinue() {
        // The order ends on a whole hour, so the segments' edges meet the picked end exactly.
        long end = end() / HOUR * HOUR - 2 * HOUR;
        double hour = (end - midnight()) / (double) HOUR;
        OrdersModule.find("1001").addProperty("finish", end);
        OrderContinueActivity screen = open();
        click(screen, R.id.radio_2h);
        // Reloaded (as a pull does) with a later end, the screen keeps the old end plus the 1h preset.
        OrdersModule.find("1001").addProperty("finish", end + 2 * HOUR);
        screen.loadData(true);
        TestSupport.waitFor(() -> text(screen, R.id.endTime).equals(DateTimeUtils.formatDate(new Date(end + 2 * HOUR), "yyyy-MM-dd HH:mm")));
        click(screen, R.id.btn_continue);
        assertTrue(shown(screen).contains("续订时间不能早于还车时间！"));

        click(screen, R.id.radio_2h);
        double e = hour + 4; // the moved end plus the 2h preset
        attempt(screen, bar(-48, e, e - 0.5, e + 0.5));
        assertTrue(shown(screen).contains("您选中的时间段车辆已被预定"));
        attempt(screen, bar(e - 1, e - 0.5, e - 0.5, e + 0.5));
        assertEquals("该时间段内有车辆限行，确定提交订单吗？", dialogText());
        press(DialogAction.NEGATIVE);
        attempt(screen, bar(e - 0.5, e + 0.5, -48, -47));
        assertTrue(dialog().isShowing());
        press(DialogAction.POSITIVE);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Segments that only touch the end, or begin before the order and end with it, let it through.
        OrdersModule.find("1001").addProperty("finish", end);
        OrderContinueActivity next = open();
        attempt(next, bar(hour + 1, hour + 2, -48, hour + 1));
        TestSupport.waitFor(next::isFinishing);
    }

    /** The time bar's segments are clipped to the shown day, in hours from its midnight; the last day's come from the server too. */
    @Test
    public void timelineClipsToTheShownDay() {
        OrderContinueActivity screen = open();
        screen.onTimeBarReceived(bar(-2, 2, 23, 25));
        assertEquals("{0.0=2.0, 23.0=24.0}", timeline(screen).toString());
        click(screen, R.id.btn_time_next);
        assertEquals("{0.0=1.0}", timeline(screen).toString());

        JsonObject lastDay = new JsonObject();
        long day = LocalDate.now().plusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        lastDay.addProperty("carId", "301");
        lastDay.addProperty("start", day + 10 * HOUR);
        lastDay.addProperty("finish", day + 12 * HOUR);
        OrdersModule.addOrder(lastDay);
        OrderContinueActivity week = open();
        for (int i = 0; i < 6; i++) {
            click(week, R.id.btn_time_next);
        }
        assertEquals("{10.0=12.0}", timeline(week).toString());
    }

    /** Before the car's time bar has come (here the server fails it), 续订 still goes on to the server. */
    @Test
    public void continueWithoutTimeBar() throws Exception {
        TestSupport.startServer().on("order.timebar", d -> StubServer.fail("服务繁忙"));
        OrderContinueActivity screen = screen();
        TestSupport.waitFor(() -> text(screen, R.id.carType).length() > 0);
        click(screen, R.id.btn_continue);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Presets add to the order's end without adding up; the dialog's pick selects its preset or 其他, and one within limit3 is refused. */
    @Test
    public void presetsAndDurationDialogCountFromTheOrderEnd() {
        long end = end() / MIN * MIN;
        OrdersModule.find("1001").addProperty("finish", end);
        OrderContinueActivity screen = open();
        click(screen, R.id.radio_20m);
        click(screen, R.id.radio_40m);
        assertEquals(DateTimeUtils.formatDate(new Date(end + 40 * MIN), "yyyy-MM-dd HH:mm"), text(screen, R.id.finishTime));

        click(screen, R.id.finishTime);
        pick(picker(), end + 120 * MIN);
        assertTrue(preset(3));
        pick(picker(), end + 90 * MIN);
        assertTrue(preset(5));
        pick(picker(), end + 10 * MIN);
        assertTrue(texts(dialog().getCustomView()).contains("(时间选择错误)"));
        press(DialogAction.POSITIVE);
        assertEquals("时间选择错误,请重新选择！", ShadowToast.getTextOfLatestToast());
        pick(picker(), end + 120 * MIN);
        press(DialogAction.POSITIVE);
        assertEquals(DateTimeUtils.formatDate(new Date(end + 120 * MIN), "MM月dd日\nHH:mm"), text(screen, R.id.finishTime));
    }
}
