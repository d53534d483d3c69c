/*
 * Binds the wallet screen's views into a MyWalletActivity and routes its clicks. bind looks up
 * each id in the source, casts it to the field's type and stores it on the target. Eight views get
 * a debouncing listener that forwards to target.onClick, where the activity switches on the view
 * id; three of these eight are not stored at all. unbind clears the twelve stored fields, and the
 * quoted description strings only label lookup or cast errors.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;

/**
 * T lets any subclass of MyWalletActivity reuse these bindings, since every field and onClick is
 * reached through the target.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id listed here must exist in the wallet layout.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_item_1, "field 'll_item_1' and method 'onClick'");
    target.ll_item_1 = finder.castView(view, R.id.ll_item_1, "field 'll_item_1'");
    // DebouncingOnClickListener ignores clicks on any debounced view until its re-enable task runs
    // on the main thread's message queue, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_2, "field 'll_item_2' and method 'onClick'");
    target.ll_item_2 = finder.castView(view, R.id.ll_item_2, "field 'll_item_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_3, "field 'll_item_3' and method 'onClick'");
    target.ll_item_3 = finder.castView(view, R.id.ll_item_3, "field 'll_item_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_4, "field 'll_item_4' and method 'onClick'");
    target.ll_item_4 = finder.castView(view, R.id.ll_item_4, "field 'll_item_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ask, "field 'imgAsk' and method 'onClick'");
    target.imgAsk = finder.castView(view, R.id.id_ask, "field 'imgAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining text views are display-only targets that showWalletInfo fills; they get no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_charge_money, "field 'tvChargeMoney'");
    target.tvChargeMoney = finder.castView(view, R.id.tv_charge_money, "field 'tvChargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    target.tvDepositMoney = finder.castView(view, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    view = finder.findRequiredView(source, R.id.item_num_1, "field 'tvItemNum1'");
    target.tvItemNum1 = finder.castView(view, R.id.item_num_1, "field 'tvItemNum1'");
    view = finder.findRequiredView(source, R.id.item_num_2, "field 'tvItemNum2'");
    target.tvItemNum2 = finder.castView(view, R.id.item_num_2, "field 'tvItemNum2'");
    view = finder.findRequiredView(source, R.id.item_num_3, "field 'tvItemNum3'");
    target.tvItemNum3 = finder.castView(view, R.id.item_num_3, "field 'tvItemNum3'");
    view = finder.findRequiredView(source, R.id.item_num_5, "field 'tvItemNum5'");
    target.tvItemNum5 = finder.castView(view, R.id.item_num_5, "field 'tvItemNum5'");
    // These three views are click-only: the activity keeps no field for them, and the listener is
    // the only link back to the target.
    view = finder.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_deposit_ask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the listeners set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.tvBalance = null;
    target.ll_item_1 = null;
    target.ll_item_2 = null;
    target.ll_item_3 = null;
    target.ll_item_4 = null;
    target.imgAsk = null;
    target.tvChargeMoney = null;
    target.tvDepositMoney = null;
    target.tvItemNum1 = null;
    target.tvItemNum2 = null;
    target.tvItemNum3 = null;
    target.tvItemNum5 = null;
  }
}
