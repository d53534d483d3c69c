/*
 * Loads the wallet summary and drives the view's loading, content and error states by hand. It
 * also queries the open refund for the wallet screen.
 */
package com.fendatix.daole.presenter.wallet;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.ui.activity.wallet.MyWalletActivity;
import com.fendatix.daole.view.wallet.WalletView;

import java.util.Map;

import rx.observers.Subscribers;

public class WalletPresenter extends BasePresenter<WalletView> {
    private final WalletApi api = ManagerFactory.getFactory().getManager(WalletApi.class);

    public void loadWalletInfo(Map<String, Object> params, boolean pull) {
        // pull is passed on so the view can keep its current content during a pull-to-refresh.
        getView().showLoading(pull);
        subscribe(api.walletInfo(params), Subscribers.create(result -> {
            // Both success and non-null data are required. A success with no data is handled like
            // a failure, using the server's message.
            if (result.getSuccess() && result.getData() != null) {
                getView().showWalletInfo(result.getData());
                getView().showContent();
            } else {
                getView().showError(result.getMessage(), pull);
            }
        }, e -> getView().showError("网络异常，请稍后重试", pull)));
    }

    /**
     * The answer comes back to onRefundResult under REQUEST_REFUND_QUERY; a failed call as null.
     */
    public void queryRefundInfo(Map<String, Object> params) {
        subscribe(api.refundInfo(params), Subscribers.create(
                result -> getView().onRefundResult(MyWalletActivity.REQUEST_REFUND_QUERY, result),
                e -> getView().onRefundResult(MyWalletActivity.REQUEST_REFUND_QUERY, null)));
    }
}
