/*
 * Shows one wallet account's amount, its refund history and, while a refund is open, a three-step
 * timeline, and lets the user apply for or cancel a refund. init reads the account type and amount
 * from the intent, asks RefundPresenter for the current refund info and starts the list load. The
 * presenter answers through the ReturnMoneyView callbacks. onRefundInfo sets mRefundState and the
 * button label, and onClick uses that label and state to choose between applying, cancelling or
 * showing a warning. Each request body is a small map serialized to JSON with Gson and wrapped by
 * an ApiEndpoints helper.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.daole.R;
import com.fendatix.daole.api.ApiEndpoints;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ReturnMoneyInfoBean;
import com.fendatix.daole.bean.ReturnMoneyListBean;
import com.fendatix.daole.bean.TimeLineModel;
import com.fendatix.daole.presenter.wallet.RefundPresenter;
import com.fendatix.daole.util.format.AmountUtils;
import com.fendatix.daole.util.common.DateUtils;
import com.fendatix.daole.rxapp.App;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.ui.activity.help.UsingHelpActivity;
import com.fendatix.daole.ui.adapter.TimelineAdapter;
import com.fendatix.daole.view.wallet.ReturnMoneyView;
import com.fendatix.daole.widget.RiseNumberTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMoneyListActivity extends RxLceeListActivity implements View.OnClickListener, ReturnMoneyView {
    /**
     * These are the two values the type extra is compared against. Any other value leaves
     * mTxtMoneyTip with the layout's text, and the dialogs then name the margin account.
     */
    public static final String TYPE_AVAILABLE = "available";
    public static final String TYPE_MARGIN = "margin";
    /**
     * 参数
     */
    private String mType;
    /**
     * The amount string from the intent. It is shown as given and parsed again on each apply click
     * to decide whether there is anything to refund.
     */
    private String mMoney;

    @Bind(R.id.id_txt_money_tip)
    TextView mTxtMoneyTip;
    @Bind(R.id.id_return_money_list_return_money)
    RiseNumberTextView mTxtMoney;
    @Bind(R.id.id_return_money_list_return_tips)
    TextView mMoneyTips;
    @Bind(R.id.id_return_money_list_timeline_recyclerView)
    RecyclerView mTimelineRecyclerView;
    @Bind(R.id.id_return_money_list_tips_top)
    TextView mTipsTop;
    @Bind(R.id.id_btn_submit_or_cancel)
    Button mBtnSubmitOrCancel;


    //退款状态,申请退款  或  正在退款
    private String mStatus = "0";
    /**
     * Holds the last value passed to onRefundInfo, which may be null.
     */
    private ReturnMoneyInfoBean mInfo = null;
    private TimelineAdapter mAdapter;
    private String mRefundTarget = "";
    /**
     * 0 means no open refund, 1 an open refund whose info type is "6", and 2 any other open
     * refund. onClick reads this only while the button label starts with "申请".
     */
    private int mRefundState = 0;

    /**
     * create  intent
     */
    public static Intent newIntent(String type, String money) {
        // init requires the type extra, because it calls equals on it. Pass TYPE_AVAILABLE or
        // TYPE_MARGIN.
        Intent intent = createBaseIntent();
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        return intent;
    }


    /**
     * 关闭页面.
     */
    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * 取消退款点击确定按钮.
     */
    private void onCancelRefundConfirmed(MaterialDialog dialog, DialogAction which) {
        ((RefundPresenter) presenter).cancelRefund(buildCancelParams());
    }

    /**
     * 申请退款点击确定按钮.
     */
    final void onApplyRefundConfirmed(MaterialDialog dialog, DialogAction which) {
        ((RefundPresenter) presenter).applyRefund(buildRefundParams());
    }

    /**
     * An information-only dialog with one confirm button and no callback.
     */
    private void showMessageDialog(String message) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(message)
                .positiveText("确定")
                .build().show();
    }

    /**
     * 展示流程处理
     *
     * @param info
     */
    private void showTimeline(ReturnMoneyInfoBean info) {
        // A null info leaves the timeline, tips and button unchanged.
        if (info != null) {
            Log.e("JP", "ReturnMoneyList State---->" + info.getStatus());
            // The status is kept in mStatus and handed to TimelineAdapter together with the three
            // fixed steps.
            mStatus = info.getStatus();
            List<TimeLineModel> timelineList = new ArrayList<>();
            // A horizontal layout puts the three steps in one row. The layout manager and adapter
            // are rebuilt on every call.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mTimelineRecyclerView.setLayoutManager(linearLayoutManager);
            mTimelineRecyclerView.setHasFixedSize(true);

            //申请状态
            TimeLineModel timeLineModel1 = new TimeLineModel();
            timeLineModel1.setFirstItem("提交审核");
            timeLineModel1.setSecondItem(DateUtils.formatTime(info.getAddTime()));
            timelineList.add(timeLineModel1);

            TimeLineModel timeLineModel2 = new TimeLineModel();
            timeLineModel2.setFirstItem("审核完成");
            // An empty work-day value falls back to 10. For example, getWordDay "" gives
            // "预计10个工作日", and "7" gives "预计7个工作日".
            timeLineModel2.setSecondItem("预计" + (TextUtils.isEmpty(info.getWordDay()) ? 10 : info.getWordDay()) + "个工作日");
            timelineList.add(timeLineModel2);

            TimeLineModel timeLineModel3 = new TimeLineModel();
            timeLineModel3.setFirstItem("退款完成");
            timeLineModel3.setSecondItem(DateUtils.formatTime(info.getFinishTime()));
            timelineList.add(timeLineModel3);

            mAdapter = new TimelineAdapter(timelineList, mStatus);
            mTimelineRecyclerView.setAdapter(mAdapter);
            mTipsTop.setVisibility(View.VISIBLE);
            mTimelineRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * create intent
     */
    public static Intent createBaseIntent() {
        // The intent is built on the application context, so it does not depend on the caller's
        // context.
        return new Intent(App.getAppContext(), ReturnMoneyListActivity.class);
    }

    /**
     * build refund info params
     */
    private Map<String, Object> buildQueryParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", mType);
        // For mType "margin", the JSON body is {"type":"margin"}, which refundInfoParams then
        // wraps.
        return ApiEndpoints.refundInfoParams(new Gson().toJson(param));
    }


    private Map<String, Object> buildRefundParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", mType);
        // This is the same JSON body as the info query, for example {"type":"available"}, wrapped
        // for the apply endpoint.
        String p = new Gson().toJson(param);
        Log.e("JP", "退款参数:" + param);
        return ApiEndpoints.applyRefundParams(p);
    }


    /**
     * 显示确定申请提示框
     */
    private void showApplyRefundDialog() {
        // Any type other than TYPE_AVAILABLE is named as the margin account.
        String type = mType.equals(TYPE_AVAILABLE) ? "余额账户" : "保证金账户";
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("提交退款申请以后，在退款期间内将不能再租用车辆了，确定要提交" + type + "退款申请吗？\n\nPS:暂不支持保证金账户和余额账户同时退款！")
                .positiveText("退款").negativeText("取消")
                .onPositive((dialog, which) -> onApplyRefundConfirmed(dialog, which))
                .build().show();
    }


    /**
     * 显示取消退款提示
     */
    private void showCancelRefundDialog() {
        // Confirming calls onCancelRefundConfirmed, which sends the cancel request. Dismissing the
        // dialog sends nothing.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您确认取消" + mRefundTarget + "退款申请吗？\n\nPS:暂不支持保证金账户和余额账户同时退款！")
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> onCancelRefundConfirmed(dialog, which))
                .build().show();
    }


    /**
     * 取消退款参数
     */
    private Map<String, Object> buildCancelParams() {
        Map<String, Object> param = new HashMap<>();
        // The cancel request carries no fields of its own; its body is the JSON of an empty map,
        // {}.
        return ApiEndpoints.cancelRefundParams(new Gson().toJson(param));
    }


    /**
     * build list params
     */
    private Map<String, Object> buildListParams() {
        Map<String, Object> param = new HashMap<>();
        // The list request also sends {}, and mType is not included.
        return ApiEndpoints.refundListParams(new Gson().toJson(param));
    }

    /**
     * new adapter
     *
     * @return superAdapter
     */
    @Override
    public SuperAdapter createAdapter(List items) {
        // The parent list activity calls this to build the row adapter for the refund history
        // items.
        return new ReturnMoneyAdapter(getViewContext(), items, R.layout.item_for_return_money);
    }

    /**
     * 取消退款回调
     *
     * @param result
     */
    @Override
    public void onCancelRefund(BaseResult result) {
        if (result.getSuccess()) {
            toastS("取消退款成功！");
            // Success returns the screen to the no-refund state: state 0, the apply label, and
            // tips and timeline hidden.
            mRefundState = 0;
            mMoneyTips.setVisibility(View.GONE);
            mBtnSubmitOrCancel.setText("申请退款");
            mTipsTop.setVisibility(View.GONE);
            mTimelineRecyclerView.setVisibility(View.GONE);
        } else {
            // On failure, the server's message is shown when it has one; otherwise a fixed text is
            // shown.
            if (TextUtils.isEmpty(result.getMessage())) {
                toastS( "取消退款失败！");
            }else {
                toastS(result.getMessage());
            }
        }
    }

    /**
     * 退款数据
     *
     * @param info
     */
    @Override
    public void onRefundInfo(ReturnMoneyInfoBean info) {
        // mInfo is replaced even when info is null, but a null info changes nothing on screen.
        mInfo = info;
        if (info != null) {
            Log.e("JP", "退款信息:" + mInfo.toString());
            // An empty refund id is treated as no open refund.
            if (TextUtils.isEmpty(info.getRefundId())) {
                mRefundState = 0;
                mBtnSubmitOrCancel.setText("申请退款");
                mTipsTop.setVisibility(View.GONE);
                mTimelineRecyclerView.setVisibility(View.GONE);
            } else {
                // Type "6" is handled as the margin account's refund. The margin screen offers to
                // cancel it and shows the timeline. The balance screen keeps the apply label, so a
                // click there reports that the margin refund is in progress.
                if (!TextUtils.isEmpty(info.getType()) && info.getType().equals("6")) {
                    mRefundState = 1;
                    if (mType.equals(TYPE_MARGIN)) {
                        mMoneyTips.setVisibility(View.VISIBLE);
                        mBtnSubmitOrCancel.setText("取消退款");
                        showTimeline(mInfo);
                    } else {
                        mBtnSubmitOrCancel.setText("申请退款");
                        mTipsTop.setVisibility(View.GONE);
                        mTimelineRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Any other open refund is handled as the balance account's, mirroring the
                    // branch above. Here the balance screen offers cancelling and the margin
                    // screen keeps the apply label.
                    mRefundState = 2;
                    if (mType.equals(TYPE_MARGIN)) {
                        mBtnSubmitOrCancel.setText("申请退款");
                        mTipsTop.setVisibility(View.GONE);
                        mTimelineRecyclerView.setVisibility(View.GONE);
                    } else {
                        mMoneyTips.setVisibility(View.VISIBLE);
                        mBtnSubmitOrCancel.setText("取消退款");
                        showTimeline(mInfo);
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        toastS(message);
    }

    @Override
    public void onStatusChanged(int status) {
        // Forwards the presenter's load status to the parent's load-state display.
        setLoadState(status);
    }


    @Override
    public void onApplyRefundSuccess(ReturnMoneyInfoBean returnMoneyInfoBean) {
        toastS("申请退款成功");
        mMoneyTips.setVisibility(View.VISIBLE);
        mBtnSubmitOrCancel.setText("取消退款");
        showTimeline(returnMoneyInfoBean);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every cast of presenter to RefundPresenter in this class relies on createPresenter returning
     * this method's result.
     */
    protected RefundPresenter newPresenter() {
        return new RefundPresenter();
    }

    public void loadRefundInfo() {
        ((RefundPresenter) presenter).getRefundInfo(buildQueryParams());
    }


    @Override
    public int getEmptyImage() {
        // Returns 0 instead of a drawable id for the empty state.
        return 0;
    }

    @Override
    public String getEmptyMessage() {
        return "当前无退款记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        /**
         * init toolbar
         */
        initToolbar("我的退款").setNavigationOnClickListener(view -> onNavigationClick(view));
        // Both extras are set by newIntent. mMoney may be empty or null.
        mType = getIntent().getStringExtra("type");
        mMoney = getIntent().getStringExtra("money");
        // The cancel dialog names this screen's account, the one whose refund it offers to cancel.
        mRefundTarget = mType.equals(TYPE_AVAILABLE) ? "余额账户" : "保证金账户";
        if (mType.equals(TYPE_MARGIN)) {
            mTxtMoneyTip.setText("保证金账户（元）");
        } else if (mType.equals(TYPE_AVAILABLE)) {
            mTxtMoneyTip.setText("余额账户（元）");
        }
        // An empty or missing amount keeps the layout's text in mTxtMoney.
        if (!TextUtils.isEmpty(mMoney)) {
            mTxtMoney.setText(mMoney);
        }
        // Adds a gray divider of size 1 between history rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.gray)
                .size(1).build());
        // The refund info request and the list load are two separate requests. The first drives
        // the button and timeline, the second fills the history list.
        loadRefundInfo();
        startLoading();
    }

    @Override
    public void loadData(boolean isRef) {
        ((RefundPresenter) presenter).loadRefundList(isRef, buildListParams());
    }

    @Override
    @OnClick({
            R.id.id_btn_submit_or_cancel
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_submit_or_cancel:
                // The branch is chosen by the button's current label. onRefundInfo,
                // onApplyRefundSuccess and onCancelRefund set that label along with the refund
                // state.
                if (mBtnSubmitOrCancel.getText().toString().startsWith("申请")) {
                    //申请退款
                    if (mRefundState == 0) {
                        if (mType.equals(TYPE_AVAILABLE)) {
                            if (AmountUtils.toDouble(mMoney) <= 0) {
                                showMessageDialog("当前充值余额为" + AmountUtils.toDouble(mMoney) + "，无余额可退");
                            } else {
                                showApplyRefundDialog();
                            }
                        } else {
                            if (AmountUtils.toDouble(mMoney) <= 0) {
                                showMessageDialog("当前保证金为0，无法退款");
                            } else {
                                showApplyRefundDialog();
                            }
                        }
                    } else if (mRefundState == 1) {
                        // State 1 gets the apply label from onRefundInfo only on the balance
                        // screen, and state 2 only on the margin screen. So each message names the
                        // other account as the one refunding.
                        showMessageDialog("您当前保证金账户正在退款，暂不支持余额账户同时退款");
                    } else if (mRefundState == 2) {
                        showMessageDialog("您当前余额账户正在退款，暂不支持保证金账户同时退款");
                    }
                } else if (mBtnSubmitOrCancel.getText().toString().startsWith("取消")) {
                    //取消退款
                    showCancelRefundDialog();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the help screen; the selected item is not checked.
        startActivity(UsingHelpActivity.createIntent(6));
        return true;
    }

    /**
     * Row adapter for the refund history list. It binds each ReturnMoneyListBean's times, amount
     * and payout method into the item layout.
     */
    private class ReturnMoneyAdapter extends SuperAdapter<ReturnMoneyListBean> {

        public ReturnMoneyAdapter(Context context, List<ReturnMoneyListBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, ReturnMoneyListBean data) {
            // A null item leaves the row's views as they were.
            if (data != null) {
                // Empty times or an empty amount clear that field, so a reused row keeps nothing of
                // the record it showed before.
                if (!TextUtils.isEmpty(data.getAddTime())) {
                    holder.setText(R.id.id_return_money_item_generate_time, DateUtils.formatTime(data.getAddTime()));
                } else {
                    holder.setText(R.id.id_return_money_item_generate_time, "");
                }
                if (!TextUtils.isEmpty(data.getBackTime())) {
                    holder.setText(R.id.id_return_money_item_end_time, DateUtils.formatTime(data.getBackTime()));
                } else {
                    holder.setText(R.id.id_return_money_item_end_time, "");
                }
                if (!TextUtils.isEmpty(data.getAmount())) {
                    // A present amount is drawn in the green color resource.
                    holder.setTextColor(R.id.id_return_money_item_money, ReturnMoneyListActivity.this.getResources().getColor(R.color.green));
                    holder.setText(R.id.id_return_money_item_money, data.getAmount());
                } else {
                    holder.setText(R.id.id_return_money_item_money, "");
                }
                // Codes "0" to "5" map to payout methods. An empty or any other code shows
                // "未知方式".
                if (!TextUtils.isEmpty(data.getReturnType())) {
                    if (data.getReturnType().equals("0")) {
                        holder.setText(R.id.id_return_money_item_type, "支付宝退款");
                    } else if (data.getReturnType().equals("1")) {
                        holder.setText(R.id.id_return_money_item_type, "支付宝转帐");
                    } else if (data.getReturnType().equals("2")) {
                        holder.setText(R.id.id_return_money_item_type, "银行卡转帐");
                    } else if (data.getReturnType().equals("3")) {
                        holder.setText(R.id.id_return_money_item_type, "邮局汇款");
                    } else if (data.getReturnType().equals("4")) {
                        holder.setText(R.id.id_return_money_item_type, "上门取现");
                    } else if (data.getReturnType().equals("5")) {
                        holder.setText(R.id.id_return_money_item_type, "微信退款");
                    } else {
                        holder.setText(R.id.id_return_money_item_type, "未知方式");
                    }
                } else {
                    holder.setText(R.id.id_return_money_item_type, "未知方式");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
