/*
 * Screen for extending an existing order's end time. When the presenter delivers the order detail,
 * it fills the header and sets a default end one hour after the old finish. It also requests the
 * car's restricted and booked segments for seven days. Those segments are drawn one day at a time
 * and are checked against the chosen end before submitting. The end can be changed with the hour
 * radios or with a picker dialog; both write finishCalendar, which confirmContinue validates and
 * submitContinueOrder sends. Separately, a pending unpaid order raises a dialog after a short
 * delay.
 */
package com.fendatix.daole.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.HostBean;
import com.fendatix.daole.bean.OrderBean;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.bean.OrderTimeLineBean;
import com.fendatix.daole.bean.RestrictedTimeLineBean;
import com.fendatix.daole.bean.TimeBarBean;
import com.fendatix.daole.presenter.order.OrderContinuePresenter;
import com.fendatix.daole.presenter.order.OrderDetailLoader;
import com.fendatix.daole.util.format.AmountUtils;
import com.fendatix.daole.util.helper.CityUtil;
import com.fendatix.daole.utils.common.HostHelper;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.daole.view.order.OrderContinueView;
import com.fendatix.daole.widget.HorizontalTimeLine;
import com.fendatix.daole.widget.TimePicker;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单续订
 */
@SuppressWarnings("ALL")
public class OrderContinueActivity extends RxLceSwipeRefreshActivity implements View.OnClickListener, OrderContinueView {


    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout rootLayout;
    @Bind(R.id.carId)
    TextView tvcarId;
    @Bind(R.id.carType)
    TextView tvcarType;
    @Bind(R.id.retOutlets)
    TextView tvRetOutlets;
    @Bind(R.id.startTime)
    TextView tvStartTime;
    @Bind(R.id.endTime)
    TextView tvEndTime;
    @Bind(R.id.finishTime)
    TextView tvFinishTime;
    @Bind(R.id.btn_continue)
    Button btnContinue;
    @Bind(R.id.hour_radiogroup)
    RadioGroup hourGroup;
    @Bind(R.id.timeline)
    HorizontalTimeLine timeLine;
    @Bind(R.id.btn_time_pre)
    Button btnPre;
    @Bind(R.id.btn_time_next)
    Button btnNext;
    @Bind(R.id.tv_time_order)
    TextView tvOrderTime;

    TimePicker timePicker;
    /**
     * Day shown on the timeline, counted from today; the previous and next buttons keep it between
     * 0 and 6, matching the seven days fetched by requestCarTimeLine.
     */
    private int dayOffset = 0;
    /**
     * Both are in minutes. showDurationDialog reads selectedDuration to pre-check its hidden radio
     * group. updateDurationSelection stores a valid pick in both.
     */
    private long selectedDuration = 60, defaultDuration = 60;
    /**
     * End picked in the duration dialog; set when the dialog opens, then replaced or changed in
     * place by updateDurationSelection.
     */
    private Date selectedFinishDate;
    /**
     * After showDurationDialog both names refer to the same Calendar object, so setting either one
     * moves the other.
     */
    private Calendar baseFinishCalendar, finishCalendar;
    private TimePicker durationPicker;
    private HostBean host;
    private OrderDetailBean orderDetail;//订单信息
    private TextView unitEndTimeView;
    /**
     * Set when the picked end is less than host.getLimit3() minutes after the old finish; while
     * set, confirming the duration dialog keeps it open.
     */
    private boolean timeError = false;
    /**
     * Restricted and booked segments from the last timeline response; null until the first
     * response arrives.
     */
    private TimeBarBean timeBar;
    private String orderId;

    /**
     * 记录最后一次订单结束时间
     */
    private static long lastFinishTime;
    /**
     * Main-thread handler used only for the delayed unpaid-order dialog, so onDestroy can drop
     * that post.
     */
    private Handler handler = new Handler();


    /**
     * 在指定时间段内是否有受限时间段或已预订时间段
     *
     * @return 如果有受限时间段则返回 1  有已预订时间段则返回 2 否则返回 0
     */
    private int findConflictType(Date begin, Date end, TimeBarBean timeBar) {
        // Before the time bar arrives (or when it failed) no segment is known.
        if (timeBar == null) {
            return 0;
        }

        // Restricted segments are checked before booked ones, so a range that hits both reports 1.
        // A segment counts when the new end lies strictly inside it or the range strictly covers
        // it. With a segment from 10:00 to 12:00, an end of 11:00 matches, as does a range from
        // 09:00 to 13:00.
        if (timeBar.getLimitTimeLine() != null && timeBar.getLimitTimeLine().size() > 0) {
            for (RestrictedTimeLineBean r : timeBar.getLimitTimeLine()) {
                Date start = new Date(r.getStart());
                Date finish = new Date(r.getFinish());
                if ((end.after(start) && end.before(finish)) | (begin.before(start) && end.after(finish))) {
                    return 1;
                }
            }
        }
        if (timeBar.getOrderTimeLine() != null && timeBar.getOrderTimeLine().size() > 0) {
            for (OrderTimeLineBean r : timeBar.getOrderTimeLine()) {
                Date start = new Date(r.getStart());
                Date finish = new Date(r.getFinish());
                if ((end.after(start) && end.before(finish)) | (begin.before(start) && end.after(finish))) {
                    return 2;
                }
            }
        }
        return 0;
    }


    /**
     * init reads these extras back under the same keys; the OrderBean supplies the host whose
     * limits bound the duration dialog, and it may be null.
     */
    public static Intent createIntent(Context c, String orderId, OrderBean bean, OrderDetailBean detailBean) {
        Intent i = new Intent(c, OrderContinueActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("OrderBean", bean);
        i.putExtra("OrderDetailBean", detailBean);
        return i;
    }

    @SuppressLint("SimpleDateFormat")
    private void requestCarTimeLine(int carId) {
        Map map = new HashMap();
        // Sent as a string even though carId is an int.
        map.put("carIds", "" + carId);
        // The window runs from today's midnight to midnight seven days later, covering dayOffset
        // 0–6 used by the timeline buttons, the last day included.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Date begin = calendar.getTime();
        // Example: today's 00:00:00 up to the same time seven days later, covering dayOffset 0 to
        // 6.
        calendar.add(Calendar.DAY_OF_MONTH, 7);

        Date last = calendar.getTime();

        // Second precision, so the milliseconds left from getInstance do not show in the bounds.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("start", f.format(begin));
        map.put("finish", f.format(last));


        // The whole map goes as one JSON string passed to the endpoint builder.
        String params = new Gson().toJson(map);
        ((OrderContinuePresenter) presenter).loadTimeBar(ApiEndpoints.timeBar(params));
    }

    private void onNavigateBack(View v) {
        finish();
    }

    /**
     * Clears timeError before posting work for the given group to the UI thread, so an earlier
     * wrong pick is not kept unless it is flagged again.
     */
    void applyHourSelection(RadioGroup group) {
        timeError = false;
        runOnUiThread(OrderContinueGroupRunnable.newInstance(this, group));
    }

    /**
     * Each radio offsets from the old order's finish, not from the current choice, so picks do not
     * add up. With a finish of 10:00, 40 minutes gives 10:40, and switching to 20 minutes then
     * gives 10:20. Any other id leaves finishCalendar and the text as they were.
     */
    private void onHourChecked(OrderDetailBean data, RadioGroup group, int checkedId) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.getFinishTime());
        switch (checkedId) {
            case R.id.radio_20m:
                finishCalendar = DateTimeUtils.addTime(calendar, 20, DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
            case R.id.radio_40m:
                finishCalendar = DateTimeUtils.addTime(calendar, 40, DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
            case R.id.radio_1h:
                finishCalendar = DateTimeUtils.addTime(calendar, 60, DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;

            case R.id.radio_2h:
                finishCalendar = DateTimeUtils.addTime(calendar, 120, DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
        }


    }

    /**
     * 查看订单详情
     */
    private void openOrderDetail(OrderDetailBean data, MaterialDialog dialog, DialogAction which) {

        // Opens the detail screen of the pending order so it can be paid there.
        Intent intent = OrderDetailActivity.newIntent(this, data.getOrderId());
        startActivity(intent);
    }

    /**
     * Runs when the picker changes. Takes the minutes from the old order's finish to the picked
     * time, rounded down: a 10:00 finish and an 11:40 pick give 100. Below host.getLimit3() it
     * flags an error. Above 120 it keeps the pick without touching the duration fields. Otherwise
     * 20, 40, 60 or 120 check radios 0 to 3, and any other value checks radio 5.
     */
    void updateDurationSelection(RadioGroup group) {
        // Reset first so that red text from an earlier bad pick is cleared when the new pick is
        // valid.
        unitEndTimeView.setTextColor(Color.BLACK);
        // The local variable shadows the field; the field is written only in the two branches that
        // accept the pick.
        Date selectedFinishDate = DateTimeUtils.getDateTime(durationPicker.getmDate().value + " " + durationPicker.getmHour().value + ":" + durationPicker.getmMin().value);
        Date orderLastFinish = new Date(orderDetail.getFinishTime());
        double diff = DateTimeUtils.getDiff(orderLastFinish, selectedFinishDate, DateTimeUtils.TIME_UNIT.MINS);
        int realDiff = (int) Math.floor(diff);
        if (realDiff < host.getLimit3()) {
            unitEndTimeView.setText(DateTimeUtils.formatDate(selectedFinishDate, "MM月dd日 HH:mm  '(时间选择错误)'"));
            unitEndTimeView.setTextColor(Color.RED);
            timeError = true;
            ((RadioButton) group.getChildAt(5)).setChecked(true);
        } else if (realDiff > 120) {
            ((RadioButton) group.getChildAt(5)).setChecked(true);
            unitEndTimeView.setText(DateTimeUtils.formatDate(selectedFinishDate, "MM月dd日 HH:mm"));
            // Updates the field's existing Date in place, and that is the object
            // onDurationDialogConfirm later reads.
            this.selectedFinishDate.setTime(selectedFinishDate.getTime());
        } else {
            // c only copies the picked time, so the text and the field below carry the same
            // instant.
            Calendar c = Calendar.getInstance();
            c.setTime(selectedFinishDate);
            switch (realDiff) {
                case 20:
                    ((RadioButton) group.getChildAt(0)).setChecked(true);
                    break;
                case 40:
                    ((RadioButton) group.getChildAt(1)).setChecked(true);
                    break;
                case 60:
                    ((RadioButton) group.getChildAt(2)).setChecked(true);
                    break;
                case 120:
                    ((RadioButton) group.getChildAt(3)).setChecked(true);
                    break;

                default:
                    ((RadioButton) group.getChildAt(5)).setChecked(true);
                    break;
            }
            // The minutes are also held in defaultDuration so that confirming copies them into
            // selectedDuration again.
            this.selectedDuration = realDiff;
            this.defaultDuration = realDiff;
            unitEndTimeView.setText(DateTimeUtils.formatDate(c.getTime(), "MM月dd日 HH:mm"));
            this.selectedFinishDate = c.getTime();
        }
    }

    /**
     * 限行提示框确定后提交续订
     */
    final void onSubmitDialogConfirm(MaterialDialog dialog, DialogAction which) {

        // Reached when the user accepts the restriction warning; the conflict check is not run
        // again.
        submitContinueOrder();

    }

    /**
     * 延迟弹出待支付订单提示框
     */
    private void scheduleUnpaidOrderDialog(OrderDetailBean data) {
        // Posted through handler so that onDestroy can drop it if the screen closes within the 500
        // ms.
        handler.postDelayed(() -> showUnpaidOrderDialog(data), 500);
    }

    /**
     * Static, so it needs no activity instance; it closes the dialog whatever action is passed.
     */
    static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * 用车时长控件确定事件
     */
    final void onDurationDialogConfirm(MaterialDialog dialog, DialogAction which) {
        // The dialog is built with autoDismiss(false), so returning without dismiss leaves it open
        // for another pick.
        if (timeError) {
            toastS("时间选择错误,请重新选择！");
        } else {
            // The pending minutes take effect only on confirm, so cancelling keeps the previous
            // selectedDuration.
            selectedDuration = defaultDuration;
            // baseFinishCalendar and finishCalendar are one object here, so these setTime calls
            // both write the Calendar that confirmContinue and submitContinueOrder read.
            baseFinishCalendar.setTime(selectedFinishDate);
            // This display format differs from the one the hour radios use; confirmContinue reads
            // finishCalendar, not this text.
            tvFinishTime.setText(DateTimeUtils.formatDate(baseFinishCalendar.getTime(), "MM月dd日\nHH:mm"));
            finishCalendar.setTime(selectedFinishDate);
            dialog.dismiss();
        }
    }


    private void showOrderDetail(OrderDetailBean data) {

        // The order id, not a car id, is shown in this field.
        tvcarId.setText(orderId);
        tvcarType.setText(data.getCarModel() + "\t" + "|" + "\t" + data.getCarNo());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvStartTime.setText(format.format(new Date(data.getStartTime())));
        tvEndTime.setText(format.format(new Date(data.getFinishTime())));
        // Static, so the value outlives this screen and is shared by every instance.
        lastFinishTime = data.getFinishTime();

        /**
         * 初始续订时间为上一订单的订单结束时间后的一个小时
         */
        finishCalendar = Calendar.getInstance();
        finishCalendar.setTimeInMillis(data.getFinishTime());
        // Example: an old finish of 10:00 gives a default new end of 11:00.
        finishCalendar = DateTimeUtils.addTime(finishCalendar, 60, DateTimeUtils.TIME_UNIT.MINS);
        /**
         * 默认续订1H
         */
        RadioButton defaultRb = (RadioButton) hourGroup.getChildAt(2);
        defaultRb.setChecked(true);
        tvRetOutlets.setText(data.getRetOutlets());
        tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));

        // The lambda captures this call's data, so the radios offset from the latest detail's
        // finish.
        hourGroup.setOnCheckedChangeListener((group, checkedId) -> onHourChecked(data, group, checkedId));
    }

    /**
     * 待支付订单提示框
     */
    final void showUnpaidOrderDialog(OrderDetailBean data) {
        // Not cancelable, so the user must press a button; only the positive one opens the order.
        new MaterialDialog.Builder(this)
                .content("您当前有待支付订单，请先去支付")
                .negativeText("稍后支付")
                .negativeColor(Color.GRAY)
                .cancelable(false)
                .positiveText("立即支付")
                .onPositive((dialog, which) -> openOrderDetail(data, dialog, which))
                .build().show();
    }

    /**
     * 待支付订单的情况下
     */
    final void handleUnpaidOrder(OrderDetailBean data) {
        scheduleUnpaidOrderDialog(data);
    }

    private void loadPendingOrder() {
        // Skipped when CityUtil.getToken() is empty. A pending order already held by App is used
        // directly; otherwise the loader fetches one, and its callback schedules the same delayed
        // dialog.
        if (!TextUtils.isEmpty(CityUtil.getToken())) {
            OrderDetailBean orderBean = App.getInstance().getPendingOrder();
            if (orderBean == null) {
                OrderDetailLoader loader = new OrderDetailLoader();
                loader.setCallback(bean -> handleUnpaidOrder(bean));
                loader.load(ApiEndpoints.pendingOrder());

            } else {
                scheduleUnpaidOrderDialog(App.getInstance().getPendingOrder());
            }
        }
    }

    private void showDurationDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("用车时长")
                .customView(R.layout.dialog_cartime_dur_layout, true)
                .positiveText("确定")
                .negativeText("取消")
                .onNegative(OrderContinueStaticDialogListener.getInstance())
                .onPositive(OrderContinueDialogListener.create(this))
                .autoDismiss(false).build();

        // The custom view is read after build, so the views below belong to this dialog's own
        // layout.
        unitEndTimeView = (TextView) dialog.getCustomView().findViewById(R.id.unit_end_time);
        // This shares finishCalendar rather than copying it, so confirming the dialog also moves
        // the main finish time.
        baseFinishCalendar = finishCalendar;
        unitEndTimeView.setText(DateTimeUtils.formatDate(baseFinishCalendar.getTime(),
                "MM月dd日 HH:mm"));
        selectedFinishDate = baseFinishCalendar.getTime();
        RadioGroup hourGroup = (RadioGroup) dialog.getCustomView().findViewById(R.id.hour_radiogroup);
        durationPicker = (TimePicker) dialog.getCustomView().findViewById(R.id.timepicker);
        // Both picker limits come from host; when init has no OrderBean, host is a new HostBean
        // and its own defaults apply.
        durationPicker.setDur(host.getLimit2());
        Calendar calendarInit = Calendar.getInstance();
        // Earliest allowed end is the old finish plus getLimit3() minutes; for example, a 10:00
        // finish and a limit of 30 give 10:30.
        calendarInit.setTime(DateTimeUtils.addTime(new Date(orderDetail.getFinishTime()), host.getLimit3(), DateTimeUtils.TIME_UNIT.MINS));//最小续订结束时间
        durationPicker.initTime(calendarInit, baseFinishCalendar);
        durationPicker.setonDateChangeListener(OrderContinueTimePickListener.newInstance(this, hourGroup));
        // The group is hidden and only mirrors the duration. Here its children 0 to 4 stand for
        // 60, 120, 240, 480 and 1440 minutes, while updateDurationSelection maps 20, 40, 60 and
        // 120 to children 0 to 3.
        hourGroup.setVisibility(View.GONE);

        if (selectedDuration == 60) {
            RadioButton rb = (RadioButton) hourGroup.getChildAt(0);
            rb.setChecked(true);
        }
        if (selectedDuration == 120) {
            RadioButton rb = (RadioButton) hourGroup.getChildAt(1);
            rb.setChecked(true);
        }
        if (selectedDuration == 240) {
            RadioButton rb = (RadioButton) hourGroup.getChildAt(2);
            rb.setChecked(true);
        }
        if (selectedDuration == 480) {
            RadioButton rb = (RadioButton) hourGroup.getChildAt(3);
            rb.setChecked(true);
        }
        if (selectedDuration == 1440) {
            RadioButton rb = (RadioButton) hourGroup.getChildAt(4);
            rb.setChecked(true);
        }
        dialog.show();
    }

    /**
     * 续订操作
     */
    private void confirmContinue() {

        // Start and end are parsed back from the header text that showOrderDetail wrote in this
        // same pattern; if parsing fails, both keep the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date endDate = new Date();
        Date startDate = new Date();
        try {
            endDate = format.parse(tvEndTime.getText().toString());
            startDate = format.parse(tvStartTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An end earlier than the old end is refused; an equal one goes on to the conflict check.
        if (finishCalendar.getTime().before(endDate)) {
            Snackbar.make(rootLayout, "续订时间不能早于还车时间！", Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            // The range tested starts at the original order's start, not at its end. A result of 1
            // asks the user to confirm, 2 blocks the request, and 0 submits right away.
            int i = findConflictType(startDate, finishCalendar.getTime(), timeBar);
            if (i == 1) {
                showLimitConfirmDialog();
                return;
            } else if (i == 2) {
                Snackbar.make(rootLayout, "不好意思！您选中的时间段车辆已被预定，请重新选择！！", Snackbar.LENGTH_SHORT).show();
                return;
            } else submitContinueOrder();
        }
    }

    /**
     * 时间控件选择确定时间段内有限行的时间段
     */
    private void showLimitConfirmDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("该时间段内有车辆限行，确定提交订单吗？").positiveText("确定").negativeText("取消")
                .onPositive(OrderContinueSubmitDialogListener.newInstance(this))
                .build();
        dialog.show();
    }


    /**
     * 提交续订单数据
     */
    private void submitContinueOrder() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Map map = new HashMap();

        // orderId is sent as a number, and finish uses second precision, the same pattern as the
        // timeline request.
        map.put("orderId", AmountUtils.toInt(orderId));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("finish", f.format(finishCalendar.getTime()));
        String params = new Gson().toJson(map);
        ((OrderContinuePresenter) presenter).continueOrder(ApiEndpoints.continueOrder(params));
    }


    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_bussiness_continue, null);
    }

    @Override
    public void setData(Object data) {
        // Any other data type makes this cast throw a ClassCastException.
        onOrderDetailReceived((OrderDetailBean) data);
    }


    /**
     * The detail is stored for the duration dialog before it is shown; because of this order, the
     * car's timeline is fetched again on every detail load or refresh.
     */
    public void onOrderDetailReceived(OrderDetailBean data) {
        orderDetail = data;
        showOrderDetail(data);
        requestCarTimeLine(AmountUtils.toInt(data.getCarId()));
    }

    @Override
    public void onTimeBarReceived(TimeBarBean data) {

        // Kept for the conflict check in confirmContinue as well as for drawing.
        timeBar = data;
        updateTimeLine();
    }

    @Override
    public void onContinueResult(boolean data) {
        // On success, RESULT_OK is passed back and the screen closes; on failure it stays open so
        // the user can try again.
        if (data) {
            Snackbar.make(rootLayout, "订单续订成功！", Snackbar.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Snackbar.make(rootLayout, "订单续订失败！ ", Snackbar.LENGTH_SHORT).show();
        }
    }

    public void requestOrderDetail(boolean pullToRefresh) {
        Map map = new HashMap();
        // new Long(orderId) throws NumberFormatException when the id is null or not numeric; the
        // id goes out as a JSON number.
        map.put("orderId", new Long(orderId));

        String params = new Gson().toJson(map);
        ((OrderContinuePresenter) presenter).loadOrderDetail(ApiEndpoints.orderDetail(params), pullToRefresh);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderContinuePresenter newPresenter() {
        return new OrderContinuePresenter();
    }

    /**
     * Redraws the bar for the day at dayOffset. Each segment is clipped to that day and stored as
     * start hour to end hour. A booking from 14:30 to 16:00 becomes 14.5 to 16.0, and one from
     * 22:00 the day before to 02:00 becomes 0.0 to 2.0. Segments wholly outside the day get no
     * positive length and are skipped. The map is keyed by start hour, so a later segment with the
     * same start replaces an earlier one.
     */
    public void updateTimeLine() {
        if (timeBar != null) {
            Map<Float, Float> selectedMap = new HashMap<>();

            //获取指定天开始的时间
            Calendar calendar = Calendar.getInstance();
            // Adding the offset before zeroing the fields gives midnight of the chosen day.
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            tvOrderTime.setText(DateTimeUtils.formatDate(calendar.getTime(), "yyyy年MM月dd日  E"));

            Date startDate = calendar.getTime();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            Date endDate = calendar.getTime();

            if (timeBar.getLimitTimeLine() != null && timeBar.getLimitTimeLine().size() > 0) {
                for (RestrictedTimeLineBean r : timeBar.getLimitTimeLine()) {
                    Date start = new Date(r.getStart());
                    Date finish = new Date(r.getFinish());
                    if (start.before(startDate)) {
                        start = startDate;
                    }
                    if (finish.after(endDate)) {
                        finish = endDate;
                    }
                    long diff = DateTimeUtils.getDiff(start, finish, DateTimeUtils.TIME_UNIT.MINS);
                    if (diff > 0) {
                        float begin = (float) DateTimeUtils.getDiff(startDate, start, DateTimeUtils.TIME_UNIT.MINS) * 1.0f / 60;
                        selectedMap.put(begin, begin + (float) diff * 1.0f / 60);
                    }
                }
            }


            if (timeBar.getOrderTimeLine() != null && timeBar.getOrderTimeLine().size() > 0) {
                for (OrderTimeLineBean r : timeBar.getOrderTimeLine()) {
                    Date start = new Date(r.getStart());
                    Date finish = new Date(r.getFinish());
                    if (start.before(startDate)) {
                        start = startDate;
                    }
                    if (finish.after(endDate)) {
                        finish = endDate;
                    }
                    long diff = DateTimeUtils.getDiff(start, finish, DateTimeUtils.TIME_UNIT.MINS);
                    if (diff > 0) {
                        float begin = (float) DateTimeUtils.getDiff(startDate, start, DateTimeUtils.TIME_UNIT.MINS) * 1.0f / 60;
                        selectedMap.put(begin, begin + (float) diff * 1.0f / 60);
                    }
                }
            }


            timeLine.setSelectedMap(selectedMap);

        } else {
            // With no response yet, the bar is cleared.
            timeLine.setSelectedMap(null);
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolbar("订单续订").setNavigationOnClickListener(view -> onNavigateBack(view));
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderDetail = intent.getParcelableExtra("OrderDetailBean");
        OrderBean orderBean = intent.getParcelableExtra("OrderBean");

        if (orderBean != null) {
            // The host supplies the limits that showDurationDialog and updateDurationSelection
            // apply.
            host = HostHelper.findHost(orderBean.getHost(), CityUtil.getCities());
        } else {//OrderBean为空时，创建空的HostBean
            host = new HostBean();
        }
        // The pending-order check runs alongside the detail load started next and does not wait
        // for it.
        loadPendingOrder();
        startLoading();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        requestOrderDetail(pullToRefresh);
    }

    @Override
    @OnClick({R.id.finishTime, R.id.btn_continue, R.id.btn_time_pre, R.id.btn_time_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishTime:
                showDurationDialog();
                break;
            case R.id.btn_continue:
                confirmContinue();
                break;
            case R.id.btn_time_pre:
                // btnPre is disabled once dayOffset reaches 0 and btnNext once it reaches 6,
                // keeping it within the seven fetched days; each press re-enables the opposite
                // button.
                dayOffset--;
                updateTimeLine();
                btnNext.setEnabled(true);
                if (dayOffset <= 0) {
                    btnPre.setEnabled(false);
                }
                break;
            case R.id.btn_time_next:
                dayOffset++;
                btnPre.setEnabled(true);
                updateTimeLine();
                if (dayOffset >= 6) {
                    btnNext.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The delayed unpaid-order dialog is not shown once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
