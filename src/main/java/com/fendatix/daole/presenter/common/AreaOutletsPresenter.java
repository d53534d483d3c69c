package com.fendatix.daole.presenter.common;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.LceView;
import com.fendatix.daole.api.BookingApi;

import java.util.Map;

import rx.observers.Subscribers;

/**
 * 加载城市的地区及网点，整个应答交给 setData
 */
public class AreaOutletsPresenter extends BasePresenter<LceView> {

    public void load(boolean isPull, Map<String, Object> params) {
        LceView view = getView();
        view.showLoading(isPull);
        subscribe(ManagerFactory.getFactory().getManager(BookingApi.class).areaOutlets(params), Subscribers.create(result -> {
            if (result.getSuccess()) {
                view.showContent();
                view.setData(result);
            } else {
                view.showError(result.getMessage(), isPull);
            }
        }, e -> view.showError(e.getMessage(), isPull)));
    }
}
