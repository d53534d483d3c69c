package com.fendatix.daole.presenter.charger;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.ChargerApi;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.bean.ChargingPileBean;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.charger.ChargingPileListView;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Loads the piles around the location in params, one page at a time.
 */
public class ChargingPileListPresenter extends BasePresenter<ChargingPileListView> {

    public void loadChargingPiles(final boolean pullToRefresh, Map<String, Object> params) {
        if (!pullToRefresh) {
            getView().onStatusChanged(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(ManagerFactory.getFactory().getManager(ChargerApi.class).chargerList(params),
                new Subscriber<BaseResult<List<ChargingPileBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showPageError("网络错误", pullToRefresh);
                    }

                    @Override
                    public void onNext(BaseResult<List<ChargingPileBean>> result) {
                        if (result.getSuccess()) {
                            getView().showPage(result.getData(), pullToRefresh);
                        } else {
                            getView().showPageError(result.getMessage(), pullToRefresh);
                        }
                    }
                });
    }
}
