/*
 * Sends one car operation whose endpoint is chosen by the params, and passes each result or error
 * straight to the view.
 */
package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.view.order.OrderOperationView;

import java.util.Map;

import rx.Subscriber;

/**
 * 开门、关门、鸣笛、还车：请求参数里的 method 就是接口路径
 */
public class OrderOperationPresenter extends BasePresenter<OrderOperationView> {

    public void operate(Map<String, Object> params) {
        // The view is captured once, and the anonymous subscriber below uses this reference.
        OrderOperationView view = getView();
        subscribe(ManagerFactory.getFactory().getManager(OrderApi.class)
                          .operate(String.valueOf(params.get("method")), params),
                  new Subscriber<BaseResult>() {
                      @Override
                      public void onCompleted() {
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Errors are not handled here; the view decides how to report them.
                          view.handleOperateError(e);
                      }

                      @Override
                      public void onNext(BaseResult result) {
                          view.handleOperateResult(result);
                      }
                  });
    }
}
