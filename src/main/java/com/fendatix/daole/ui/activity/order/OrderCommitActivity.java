/*
 * Collects a booking for the car in the "car" extra and passes it to OrderCheckActivity. The
 * pickup time is fixed in init. finishCalendar holds the return time, set either by the screen's
 * hour radio group or by the duration dialog, whose picker updates selectedFinishDate and
 * timeError until a valid confirm copies the date over. The return outlet starts as the pickup
 * outlet and changes through OutletSelectedEvent. Work posted for later, the unpaid-order dialog
 * and the submit, goes through handler so onDestroy can drop it.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.CarBean;
import com.fendatix.daole.bean.HostBean;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.event.OutletSelectedEvent;
import com.fendatix.daole.presenter.order.OrderDetailLoader;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.DkBaseActivity;
import com.fendatix.daole.util.helper.AccountUtil;
import com.fendatix.daole.util.helper.CityUtil;
import com.fendatix.daole.utils.common.HostHelper;
import com.fendatix.daole.widget.TimePicker;
import com.fendatix.daole.widget.WheelView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 订单-预定用车：取还车时间、免责方式、还车网点，提交后进入订单确认
 */
public class OrderCommitActivity extends DkBaseActivity {

    /**
     * insureType indexes this array and is sent to the check screen as is; 0 is the default.
     */
    private static final String[] INSURE_TYPES = {"按小时", "按里程"};
    /** 时长预设（分钟），下标即时长对话框中隐藏单选组的子项，其他时长选中子项 5 */
    private static final int[] PRESETS = {60, 120, 240, 480, 1440};
    /**
     * Made together with the activity, so it posts to the main thread.
     */
    private Handler handler = new Handler();

    private TextView tvFinish, tvInsure, tvRetOutlet, unitEndTimeView;
    private RadioGroup hourGroup;
    private TimePicker durationPicker;
    private CarBean car;
    private HostBean host;
    private Calendar startCalendar, finishCalendar;
    /**
     * Last picker time that passed the limits; only onDialogConfirm copies it into finishCalendar.
     */
    private Date selectedFinishDate;
    /**
     * Set by the picker when the chosen time is outside the host's limits; confirm is refused
     * while it holds.
     */
    private boolean timeError = false;
    private int insureType = 0;
    private int retAreaId, retOutletId;
    private String retOutletName;

    public static Intent newIntent(Context context, CarBean car) {
        Intent intent = new Intent(context, OrderCommitActivity.class);
        intent.putExtra("car", car);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("预定用车").setNavigationOnClickListener(v -> finish());
        car = getIntent().getParcelableExtra("car");
        // The host supplies limit2 and limit3, the duration bounds used by the dialog.
        host = HostHelper.findHost(car.getHost(), CityUtil.getCities());
        ((TextView) findViewById(R.id.commit_car)).setText(car.getModelName() + "\t|\t" + car.getCarNo());
        ((TextView) findViewById(R.id.commit_take_outlet)).setText("取车网点：" + car.getOutlets().getName());
        tvFinish = (TextView) findViewById(R.id.commit_finish);
        tvInsure = (TextView) findViewById(R.id.commit_insure);
        tvRetOutlet = (TextView) findViewById(R.id.commit_ret_outlet);
        hourGroup = (RadioGroup) findViewById(R.id.commit_hour_group);

        // 取车时间为当前时间进到下一个整十分钟，默认用车 1 小时
        startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        // Example: at 14:37 the minute remainder is 7, so 3 minutes are added and pickup is 14:40;
        // at exactly 14:40, ten minutes are added, giving 14:50.
        startCalendar.add(Calendar.MINUTE, 10 - startCalendar.get(Calendar.MINUTE) % 10);
        finishCalendar = DateTimeUtils.addTime(startCalendar, 60, DateTimeUtils.TIME_UNIT.MINS);
        ((TextView) findViewById(R.id.commit_start)).setText("取车时间：" + DateTimeUtils.formatDate(startCalendar.getTime(), "MM月dd日 HH:mm  E"));
        showFinishTime();
        tvInsure.setText("免责方式：" + INSURE_TYPES[insureType]);
        // The return outlet defaults to the pickup outlet until an OutletSelectedEvent arrives.
        setReturnOutlet(car.getOutlets().getArea(), car.getOutlets().getId(), car.getOutlets().getName());

        hourGroup.setOnCheckedChangeListener(OrderCommitCheckedChangeListener.newInstance(this));
        View.OnClickListener listener = OrderCommitClickListener.newInstance(this);
        // One listener for all four views; onCommitClick switches on these same ids.
        for (int id : new int[]{R.id.commit_finish, R.id.commit_insure, R.id.commit_ret_outlet, R.id.commit_submit}) {
            findViewById(id).setOnClickListener(listener);
        }
        loadPendingOrder();
    }

    /** 已登录时检查待支付订单：有缓存直接提示，否则先加载 */
    private void loadPendingOrder() {
        if (AccountUtil.isLoggedIn(this)) {
            OrderDetailBean pending = App.getInstance().getPendingOrder();
            // A pending order already held by App is shown without a request; otherwise the loader
            // fetches it, and its callback gets this activity.
            if (pending == null) {
                OrderDetailLoader loader = new OrderDetailLoader();
                loader.setCallback(OrderCommitCallback.newInstance(this));
                loader.load(ApiEndpoints.pendingOrder());
            } else {
                scheduleUnpaidOrderDialog(pending);
            }
        }
    }

    void scheduleUnpaidOrderDialog(OrderDetailBean bean) {
        // Shown after a 500 ms delay; going through handler lets onDestroy cancel it if the screen
        // closes first.
        handler.postDelayed(OrderCommitBeanRunnable.newInstance(this, bean), 500);
    }

    /** 待支付订单提示框 */
    void showUnpaidOrderDialog(OrderDetailBean bean) {
        // Not cancelable, so the user must choose. Paying opens the order detail and leaves this
        // screen open behind it; paying later closes this screen.
        new MaterialDialog.Builder(this)
                .content("您当前有待支付订单，请先去支付")
                .negativeText("稍后支付")
                .negativeColor(Color.GRAY)
                .cancelable(false)
                .positiveText("立即支付")
                .onPositive(OrderCommitBeanDialogListener.newInstance(this, bean))
                .onNegative(OrderCommitCancelDialogListener.newInstance(this))
                .build().show();
    }

    void onBeanDialogConfirm(OrderDetailBean bean, MaterialDialog dialog, DialogAction action) {
        startActivity(OrderDetailActivity.newIntent(this, bean.getOrderId()));
    }

    void onCancelDialog(MaterialDialog dialog, DialogAction action) {
        finish();
    }

    void onHourChecked(RadioGroup group, int checkedId) {
        // Only the four preset ids map to minutes; any other id, such as -1 when nothing is
        // checked, gives 0 and leaves the return time alone.
        int minutes = checkedId == R.id.radio_1h ? 60 : checkedId == R.id.radio_2h ? 120
                : checkedId == R.id.radio_4h ? 240 : checkedId == R.id.radio_1d ? 1440 : 0;
        if (minutes > 0) {
            // Counted from startCalendar, not from the current return time. So choosing 2h after
            // 4h gives start plus 120 minutes, for example 14:40 to 16:40.
            finishCalendar = DateTimeUtils.addTime(startCalendar, minutes, DateTimeUtils.TIME_UNIT.MINS);
            showFinishTime();
        }
    }

    private void showFinishTime() {
        tvFinish.setText("还车时间：" + DateTimeUtils.formatDate(finishCalendar.getTime(), "MM月dd日 HH:mm  E"));
    }

    void onCommitClick(View view) {
        switch (view.getId()) {
            case R.id.commit_finish:
                showDurationDialog();
                break;
            case R.id.commit_insure:
                showInsureDialog();
                break;
            case R.id.commit_ret_outlet:
                startActivity(OrderOutletSelectActivity.newIntent(car.getHost(), retAreaId, retOutletId));
                break;
            case R.id.commit_submit:
                new MaterialDialog.Builder(this)
                        .content("确定提交订单吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(OrderCommitConfirmDialogListener.newInstance(this))
                        .build().show();
                break;
        }
    }

    /** 用车时长对话框：最早还车时间为取车后 limit3 分钟，可选范围 limit2 小时 */
    private void showDurationDialog() {
        // autoDismiss(false) keeps the dialog open after either button. The negative one dismisses
        // by hand, and onDialogConfirm dismisses only on a valid time.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("用车时长")
                .customView(R.layout.dialog_cartime_dur_layout, true)
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((materialDialog, which) -> materialDialog.dismiss())
                .onPositive(OrderCommitDialogListener.newInstance(this))
                .autoDismiss(false).build();
        unitEndTimeView = (TextView) dialog.getCustomView().findViewById(R.id.unit_end_time);
        unitEndTimeView.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "MM月dd日 HH:mm"));
        // Reset on each opening so a previous invalid pick does not block this one.
        selectedFinishDate = finishCalendar.getTime();
        timeError = false;
        RadioGroup group = (RadioGroup) dialog.getCustomView().findViewById(R.id.hour_radiogroup);
        durationPicker = (TimePicker) dialog.getCustomView().findViewById(R.id.timepicker);
        durationPicker.setDur(host.getLimit2());
        // The picker gets limit2 and, as two calendars, the earliest allowed return (pickup plus
        // limit3 minutes) and the current return time.
        durationPicker.initTime(DateTimeUtils.addTime(startCalendar, host.getLimit3(), DateTimeUtils.TIME_UNIT.MINS), finishCalendar);
        durationPicker.setonDateChangeListener(OrderCommitTimePickListener.newInstance(this, group));
        // The group stays hidden; it only records which preset matches the picked time.
        group.setVisibility(View.GONE);
        dialog.show();
    }

    void applyHourSelection(RadioGroup group) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise; the update
        // touches views.
        runOnUiThread(OrderCommitGroupRunnable.newInstance(this, group));
    }

    /** 用车时长须在 limit3 分钟与 limit2 小时之间；相符的预设在单选组中选中 */
    void updateDurationSelection(RadioGroup group) {
        Date date = DateTimeUtils.getDateTime(durationPicker.getmDate().value + " " + durationPicker.getmHour().value + ":" + durationPicker.getmMin().value);
        // Example with limit3 30 and limit2 24: 20 minutes is too short, 1500 is too long (over 24
        // × 60 = 1440), and 90 is accepted.
        long minutes = DateTimeUtils.getDiff(startCalendar.getTime(), date, DateTimeUtils.TIME_UNIT.MINS);
        timeError = minutes < host.getLimit3() || minutes > host.getLimit2() * 60;
        // binarySearch needs PRESETS in ascending order, as it is. 240 minutes finds index 2,
        // while 300 finds none and selects child 5, which the group must have.
        int index = Arrays.binarySearch(PRESETS, (int) minutes);
        ((RadioButton) group.getChildAt(timeError || index < 0 ? 5 : index)).setChecked(true);
        // An invalid pick stays visible in red with a marker, while selectedFinishDate keeps the
        // last valid value.
        unitEndTimeView.setText(DateTimeUtils.formatDate(date, timeError ? "MM月dd日 HH:mm  '(时间选择错误)'" : "MM月dd日 HH:mm"));
        unitEndTimeView.setTextColor(timeError ? Color.RED : Color.BLACK);
        if (!timeError) {
            selectedFinishDate = date;
        }
    }

    void onDialogConfirm(MaterialDialog dialog, DialogAction action) {
        if (timeError) {
            // The dialog stays open so the user can pick again.
            toastS("时间选择错误,请重新选择！");
        } else {
            // 先清除预设：取消选中会以原预设回调 onHourChecked
            hourGroup.clearCheck();
            // Changes finishCalendar in place; it is the same object submitOrder reads.
            finishCalendar.setTime(selectedFinishDate);
            showFinishTime();
            dialog.dismiss();
        }
    }

    private void showInsureDialog() {
        WheelView wheelView = new WheelView(this);
        wheelView.setItems(INSURE_TYPES);
        // Opens on the current choice; onWheelDialogConfirm, wired to the positive button only,
        // applies a new one.
        wheelView.setSelection(insureType);
        new MaterialDialog.Builder(this)
                .title("免责方式")
                .customView(wheelView, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(OrderCommitWheelDialogListener.newInstance(this, wheelView))
                .build().show();
    }

    void onWheelDialogConfirm(WheelView wheelView, MaterialDialog dialog, DialogAction action) {
        insureType = wheelView.getSelectedIndex();
        tvInsure.setText("免责方式：" + INSURE_TYPES[insureType]);
    }

    /** 网点选择页返回的还车网点，"不限"时仍在取车网点还车 */
    @Subscribe
    public void onOutletSelected(OutletSelectedEvent event) {
        if (event.getOutletId() == -1) {
            setReturnOutlet(car.getOutlets().getArea(), car.getOutlets().getId(), car.getOutlets().getName());
        } else {
            setReturnOutlet(event.getAreaId(), event.getOutletId(), event.getOutletName());
        }
    }

    /**
     * The only writer of the return outlet fields, keeping them and the label in step.
     */
    private void setReturnOutlet(int areaId, int outletId, String name) {
        retAreaId = areaId;
        retOutletId = outletId;
        retOutletName = name;
        tvRetOutlet.setText("还车网点：" + name);
    }

    void onConfirmDialog(MaterialDialog dialog, DialogAction action) {
        // The submit runnable is posted to handler instead of starting the next screen inside the
        // dialog callback.
        handler.post(OrderCommitSubmitRunnable.newInstance(this));
    }

    void submitOrder() {
        // Longitude is passed before latitude; times go as epoch milliseconds.
        startActivity(OrderCheckActivity.newIntent(this, car.getCarNo(), car.getHost(), car.getOutlets().getName(),
                retOutletName, car.getModelName(), startCalendar.getTimeInMillis(), finishCalendar.getTimeInMillis(),
                car.getId(), car.getOutlets().getLongitude(), car.getOutlets().getLatitude(), 0, insureType, retOutletId));
    }

    @Override
    protected void onDestroy() {
        // Calls still posted (the unpaid-order dialog 500 ms later) are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
