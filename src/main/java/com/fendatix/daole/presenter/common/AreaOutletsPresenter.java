/*
 * Requests area and outlet data through BookingApi and leaves the view's loading, content and
 * error states to the shared loadContent helper.
 */
package com.fendatix.daole.presenter.common;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.LceView;
import com.fendatix.daole.api.BookingApi;

import java.util.Map;

/**
 * 加载城市的地区及网点，整个应答交给 setData
 */
public class AreaOutletsPresenter extends BasePresenter<LceView> {

    public void load(boolean isPull, Map<String, Object> params) {
        // The identity mapper passes the response on unchanged.
        loadContent(getView(), ManagerFactory.getFactory().getManager(BookingApi.class).areaOutlets(params), isPull, result -> result);
    }
}
