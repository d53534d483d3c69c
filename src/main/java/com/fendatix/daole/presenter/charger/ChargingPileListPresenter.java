/*
 * Requests one page of charging piles with the caller's params and hands the response to a
 * PageSubscriber bound to the view.
 */
package com.fendatix.daole.presenter.charger;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.PageSubscriber;
import com.fendatix.daole.api.ChargerApi;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.charger.ChargingPileListView;

import java.util.Map;

/**
 * Loads the piles around the location in params, one page at a time.
 */
public class ChargingPileListPresenter extends BasePresenter<ChargingPileListView> {

    public void loadChargingPiles(final boolean pullToRefresh, Map<String, Object> params) {
        // A pull-to-refresh already shows its own spinner, so the loading state is set only for a
        // load that is not a pull. The same flag is passed on to PageSubscriber.
        if (!pullToRefresh) {
            getView().onStatusChanged(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(ManagerFactory.getFactory().getManager(ChargerApi.class).chargerList(params),
                new PageSubscriber<>(getView(), pullToRefresh));
    }
}
