/*
 * Binds the views of ReturnMoneyListActivity's layout to its fields and clears them again. bind
 * first lets the parent list binder wire the shared list views. It then finds each required view
 * by id and casts it to the field's type. unbind nulls the same six fields after the parent's
 * unbind, so the two lists must stay in step.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.daole.widget.RiseNumberTextView;

public class ReturnMoneyListActivity$$ViewBinder<T extends ReturnMoneyListActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_txt_money_tip, "field 'mTxtMoneyTip'");
    target.mTxtMoneyTip = finder.castView(view, R.id.id_txt_money_tip, "field 'mTxtMoneyTip'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_return_money, "field 'mTxtMoney'");
    target.mTxtMoney = finder.castView(view, R.id.id_return_money_list_return_money, "field 'mTxtMoney'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_return_tips, "field 'mMoneyTips'");
    target.mMoneyTips = finder.castView(view, R.id.id_return_money_list_return_tips, "field 'mMoneyTips'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_timeline_recyclerView, "field 'mTimelineRecyclerView'");
    target.mTimelineRecyclerView = finder.castView(view, R.id.id_return_money_list_timeline_recyclerView, "field 'mTimelineRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_tips_top, "field 'mTipsTop'");
    target.mTipsTop = finder.castView(view, R.id.id_return_money_list_tips_top, "field 'mTipsTop'");
    // The button is both stored and wired. Its clicks go through ButterKnife's debouncing
    // listener, which drops a click that arrives right after another, and then reach the
    // activity's onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.id_btn_submit_or_cancel, "field 'mBtnSubmitOrCancel' and method 'onClick'");
    target.mBtnSubmitOrCancel = finder.castView(view, R.id.id_btn_submit_or_cancel, "field 'mBtnSubmitOrCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these references after the parent's unbind keeps the binder from holding views of a
    // destroyed activity.
    target.mTxtMoneyTip = null;
    target.mTxtMoney = null;
    target.mMoneyTips = null;
    target.mTimelineRecyclerView = null;
    target.mTipsTop = null;
    target.mBtnSubmitOrCancel = null;
  }
}
