package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.order.OrderListView;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 订单列表
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

    public void loadOrders(boolean isRefresh, Map<String, Object> params) {
        if (!isRefresh) {
            getView().onLoadStateChanged(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(ManagerFactory.getFactory().getManager(OrderApi.class).orderList(params),
                  new PageSubscriber<>(getView(), isRefresh));
    }

    /**
     * 把一页结果交给列表页，各分页列表共用
     */
    public static class PageSubscriber<T> extends Subscriber<BaseResult<List<T>>> {
        private final LceeListView<T> view;
        private final boolean refresh;

        public PageSubscriber(LceeListView<T> view, boolean refresh) {
            this.view = view;
            this.refresh = refresh;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.showPageError("网络异常，请稍后重试", refresh);
        }

        @Override
        public void onNext(BaseResult<List<T>> result) {
            if (result.getSuccess()) {
                view.showPage(result.getData(), refresh);
            } else {
                view.showPageError(result.getMessage(), refresh);
            }
        }
    }
}
