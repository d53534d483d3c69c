/*
 * Sends refund calls and loads refund pages. Each single call reports success to a dedicated view
 * method, and reports failure as a message.
 */
package com.fendatix.daole.presenter.wallet;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.PageSubscriber;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.wallet.ReturnMoneyView;

import java.util.Map;

import rx.observers.Subscribers;

public class RefundPresenter extends BasePresenter<ReturnMoneyView> {
    /**
     * Shared text for every network failure below.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    private final WalletApi api = ManagerFactory.getFactory().getManager(WalletApi.class);

    public void getRefundInfo(Map<String, Object> params) {
        // On success the data goes to onRefundInfo; otherwise the server's message is shown.
        subscribe(api.refundInfo(params), Subscribers.create(result -> {
            if (result.getSuccess()) {
                getView().onRefundInfo(result.getData());
            } else {
                getView().showMessage(result.getMessage());
            }
        }, e -> getView().showMessage(NETWORK_ERROR)));
    }

    public void applyRefund(Map<String, Object> params) {
        // The same split as getRefundInfo: on success the data goes to the view, and otherwise the
        // server's message is shown.
        subscribe(api.applyRefund(params), Subscribers.create(result -> {
            if (result.getSuccess()) {
                getView().onApplyRefundSuccess(result.getData());
            } else {
                getView().showMessage(result.getMessage());
            }
        }, e -> getView().showMessage(NETWORK_ERROR)));
    }

    public void cancelRefund(Map<String, Object> params) {
        // The whole result goes to the view, success or not, so onCancelRefund must check it. Only
        // a network error becomes a message.
        subscribe(api.cancelRefund(params), Subscribers.create(result -> getView().onCancelRefund(result),
                e -> getView().showMessage(NETWORK_ERROR)));
    }

    public void loadRefundList(boolean pull, Map<String, Object> params) {
        // The loading state is shown only for a load that is not a pull. The pull flag is then
        // passed to PageSubscriber.
        if (!pull) {
            getView().onStatusChanged(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(api.refundList(params), new PageSubscriber<>(getView(), pull));
    }
}
