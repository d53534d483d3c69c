/*
 * Sends payment calls for Alipay and WeChat and passes the answers to the view.
 */
package com.fendatix.daole.presenter.wallet;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.view.wallet.RechargeView;

import java.util.Map;

import rx.observers.Subscribers;

/**
 * Payment calls. Failed calls leave the screen as it is.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {
    /**
     * The api is looked up once, when the presenter is created.
     */
    private final WalletApi api = ManagerFactory.getFactory().getManager(WalletApi.class);

    public void requestAlipayOrder(Map<String, Object> params) {
        // The whole result goes to the view, whether or not it succeeded.
        subscribe(api.alipayOrder(params), Subscribers.create(result -> getView().onOrderInfoLoaded(result), e -> {
        }));
    }

    public void verifyAlipayResult(Map<String, Object> params) {
        subscribe(api.alipayVerify(params), Subscribers.create(result -> {
            // Only a verified success reaches the view. A failed verification is not reported at
            // all.
            if (result.getSuccess()) {
                getView().onChargeResult(result);
            }
        }, e -> {
        }));
    }

    public void requestWxPayOrder(Map<String, Object> params) {
        subscribe(api.wxPrepay(params), Subscribers.create(result -> {
            // On success only the data part, the prepay fields, goes to the view.
            if (result.getSuccess()) {
                getView().onWxPayInfo(result.getData());
            }
        }, e -> {
        }));
    }
}
