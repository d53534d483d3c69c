/*
 * Requests points pages with the caller's params and delivers them to the view through a
 * PageSubscriber.
 */
package com.fendatix.daole.presenter.wallet;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.PageSubscriber;
import com.fendatix.daole.api.WalletApi;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.wallet.PointsView;

import java.util.Map;

public class PointsPresenter extends BasePresenter<PointsView> {
    /**
     * The api is looked up once, when the presenter is created, and reused for every load.
     */
    private final WalletApi api = ManagerFactory.getFactory().getManager(WalletApi.class);

    public void loadPoints(boolean pull, Map<String, Object> params) {
        // The loading state is shown only for a load that is not a pull, because a pull shows its
        // own spinner.
        if (!pull) {
            getView().onPageLoaded(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(api.pointsList(params), new PageSubscriber<>(getView(), pull));
    }
}
