/*
 * Connects each RechargeActivity view field to its view in the layout, and sends clicks on five of
 * those views to the activity's single onClick. bind looks every view up in source and casts it to
 * the field's type, while unbind clears the same fields again. bind therefore has to run once the
 * activity's layout exists, because a required view that is absent fails at lookup.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One temporary is reused for every lookup, so the listener is attached to the same view
        // object that was just cast into the field.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so a layout without any of these ids fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.id_tip_recharge_money_top, "field 'tipRechargeMoneyTop'");
        // castView converts to the field's declared type, so a layout that uses a different widget
        // class for this id fails here.
        target.tipRechargeMoneyTop = finder.castView(view, R.id.id_tip_recharge_money_top, "field 'tipRechargeMoneyTop'");
        view = finder.findRequiredView(source, R.id.id_tip_recharge_money_top_top, "field 'tipRechargeMoneyTopTop'");
        target.tipRechargeMoneyTopTop = finder.castView(view, R.id.id_tip_recharge_money_top_top, "field 'tipRechargeMoneyTopTop'");
        view = finder.findRequiredView(source, R.id.id_tip_recharge_money_left, "field 'tipRechargeMoneyLeft'");
        target.tipRechargeMoneyLeft = finder.castView(view, R.id.id_tip_recharge_money_left, "field 'tipRechargeMoneyLeft'");
        view = finder.findRequiredView(source, R.id.id_recharge_type_tip, "field 'rechargeTypeTip'");
        target.rechargeTypeTip = finder.castView(view, R.id.id_recharge_type_tip, "field 'rechargeTypeTip'");
        view = finder.findRequiredView(source, R.id.id_recharge_type_tip_tip, "field 'rechargeTypeTipTip'");
        target.rechargeTypeTipTip = finder.castView(view, R.id.id_recharge_type_tip_tip, "field 'rechargeTypeTipTip'");
        // The description names both the field and onClick because this view gets a click listener
        // as well as a field.
        view = finder.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
        target.btnCharge = finder.castView(view, R.id.btn_charge, "field 'btnCharge'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a quick double tap on the charge button reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every listener sends the click to the same target.onClick, which tells
                        // the views apart by id. The anonymous class can reach target because the
                        // parameter is final.
                        target.onClick(p0);
                    }
                });
        // The amount field is only bound and gets no listener; the activity reads its text when
        // the charge button is pressed.
        view = finder.findRequiredView(source, R.id.et_chargeMoney, "field 'et_chargeMoney'");
        target.et_chargeMoney = finder.castView(view, R.id.et_chargeMoney, "field 'et_chargeMoney'");
        view = finder.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'onClick'");
        target.rl_zfb = finder.castView(view, R.id.rl_zfb, "field 'rl_zfb'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'onClick'");
        target.rl_wx = finder.castView(view, R.id.rl_wx, "field 'rl_wx'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The checkboxes get no click listener here; the activity attaches its own check-change
        // listeners in init.
        view = finder.findRequiredView(source, R.id.cbx_zfb, "field 'cbx_zfb'");
        target.cbx_zfb = finder.castView(view, R.id.cbx_zfb, "field 'cbx_zfb'");
        view = finder.findRequiredView(source, R.id.cbx_wx, "field 'cbx_wx'");
        target.cbx_wx = finder.castView(view, R.id.cbx_wx, "field 'cbx_wx'");
        view = finder.findRequiredView(source, R.id.rl_balance, "field 'rl_balance' and method 'onClick'");
        target.rl_balance = finder.castView(view, R.id.rl_balance, "field 'rl_balance'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_deposit, "field 'rl_deposit' and method 'onClick'");
        target.rl_deposit = finder.castView(view, R.id.rl_deposit, "field 'rl_deposit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cbx_balance, "field 'cbx_balance'");
        target.cbx_balance = finder.castView(view, R.id.cbx_balance, "field 'cbx_balance'");
        view = finder.findRequiredView(source, R.id.cbx_deposit, "field 'cbx_deposit'");
        target.cbx_deposit = finder.castView(view, R.id.cbx_deposit, "field 'cbx_deposit'");
    }

    @Override
    public void unbind(T target) {
        // Each of the 15 fields set in bind is cleared here, so a field added to bind needs a
        // matching line in this method.
        target.tipRechargeMoneyTop = null;
        target.tipRechargeMoneyTopTop = null;
        target.tipRechargeMoneyLeft = null;
        target.rechargeTypeTip = null;
        target.rechargeTypeTipTip = null;
        target.btnCharge = null;
        target.et_chargeMoney = null;
        target.rl_zfb = null;
        target.rl_wx = null;
        target.cbx_zfb = null;
        target.cbx_wx = null;
        target.rl_balance = null;
        target.rl_deposit = null;
        target.cbx_balance = null;
        target.cbx_deposit = null;
    }
}
